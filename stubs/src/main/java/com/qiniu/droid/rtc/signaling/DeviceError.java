/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): a device-side error with its code. */
package com.qiniu.droid.rtc.signaling;

public class DeviceError {

    private final int code;
    private final String message;

    public DeviceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
