/*
 * Small working replacement of the image picker's CommonUtils, written from the app's calls.
 */
package com.zzti.fengyongge.imagepicker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starting the picker's screens.
 */
public class CommonUtils {

    /**
     * Starts the activity class with the bundle as its extras.
     */
    public static void launchActivity(Context context, Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
