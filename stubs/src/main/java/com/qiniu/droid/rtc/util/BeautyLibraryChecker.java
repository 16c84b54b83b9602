/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): checks for the native beauty library. */
package com.qiniu.droid.rtc.util;

public class BeautyLibraryChecker {

    /**
     * The native beauty library is not part of this build.
     */
    public static boolean isAvailable(boolean builtin) {
        return false;
    }
}
