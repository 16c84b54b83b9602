/* Plain stand-in for WebRTC as shipped in the Qiniu RTC SDK (a native media engine): its log, handed on to Android's. */
package org.webrtc;

import android.util.Log;

public class Logging {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
