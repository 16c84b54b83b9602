/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): the error callback of the app's signaling helpers. */
package com.qiniu.droid.rtc.signaling;

public interface RtcCallback {

    void onError(DeviceError error);
}
