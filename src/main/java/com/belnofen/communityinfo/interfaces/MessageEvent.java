package com.belnofen.communityinfo.interfaces;

/**
 * EventBus event carrying a code and a message, e.g. code 0 with a picked date's text.
 */
public class MessageEvent {

    public final int code;
    public final String message;

    public MessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
