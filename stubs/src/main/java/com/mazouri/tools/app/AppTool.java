/*
 * Small working replacement of the mazouri tools' AppTool, written from the app's calls: the
 * installed app's version code, read from the PackageManager.
 */
package com.mazouri.tools.app;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppTool {

    private static final AppTool INSTANCE = new AppTool();

    public static AppTool instance() {
        return INSTANCE;
    }

    /**
     * The versionCode of the installed package of context, or 0 if it cannot be read.
     */
    public int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
