/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): device facts for the beauty filter. */
package com.qiniu.droid.rtc.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;

public class DeviceUtils {

    public static String getResourceDir(Context context) {
        return new File(context.getFilesDir(), "beauty").getAbsolutePath();
    }

    public static boolean isLowEndDevice(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}
