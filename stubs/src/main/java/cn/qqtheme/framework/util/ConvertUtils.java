/*
 * Small working replacement of WheelPicker's ConvertUtils, written from the app's calls: dp to pixels
 * with the context's display density.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

/**
 * Unit conversions for the pickers.
 */
public class ConvertUtils {

    /**
     * Converts a length in dp to whole pixels, rounded to the nearest pixel.
     */
    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
