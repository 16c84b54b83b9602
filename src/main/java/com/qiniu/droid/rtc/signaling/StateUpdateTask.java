/*
 * Wraps a room state and a room controller into a Runnable that passes the state to the
 * controller's handleStateUpdate when run, so the update can be posted to another thread.
 */
package com.qiniu.droid.rtc.signaling;

import com.qiniu.droid.rtc.QNRoomState;

final class StateUpdateTask implements Runnable {
    private final QNRoomState roomState;
    private final RoomController controller;

    private StateUpdateTask(RoomController controller, QNRoomState roomState) {
        this.controller = controller;
        this.roomState = roomState;
    }

    /**
     * The constructor is private, so tasks are only built here.
     */
    public static Runnable create(RoomController controller, final QNRoomState state) {
        return new StateUpdateTask(controller, state);
    }

    @Override
    public void run() {
        controller.handleStateUpdate(roomState);
    }
}
