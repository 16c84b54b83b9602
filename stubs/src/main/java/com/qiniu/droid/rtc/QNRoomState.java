/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): the room's state. */
package com.qiniu.droid.rtc;

public enum QNRoomState {
    IDLE, CONNECTING, CONNECTED
}
