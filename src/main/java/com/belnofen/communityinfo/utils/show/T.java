package com.belnofen.communityinfo.utils.show;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper: a message shown briefly, for longer, or for a given Toast duration.
 */
public class T {

    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
