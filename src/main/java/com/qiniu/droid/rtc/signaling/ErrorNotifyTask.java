/*
 * Wraps a device error and a room controller into a Runnable that, when run, passes the error to
 * the controller's handleError, so error handling can be posted to another thread.
 */
package com.qiniu.droid.rtc.signaling;

final class ErrorNotifyTask implements Runnable {
    private final DeviceError error;
    private final RoomController controller;

    private ErrorNotifyTask(RoomController controller, DeviceError error) {
        this.controller = controller;
        this.error = error;
    }

    /**
     * The constructor is private, so this factory is the only way to build the task.
     */
    public static Runnable create(RoomController controller, DeviceError error) {
        return new ErrorNotifyTask(controller, error);
    }

    @Override
    public void run() {
        controller.handleError(error);
    }
}
