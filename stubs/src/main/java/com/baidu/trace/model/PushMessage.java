/* Plain stand-in for the Baidu trace SDK (a remote track-recording service): a message the service pushes (the stand-in pushes none). */
package com.baidu.trace.model;

public class PushMessage {

    private final String message;

    public PushMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * No fence alarms exist here.
     */
    public Object getFenceAlarmPushInfo() {
        return null;
    }
}
