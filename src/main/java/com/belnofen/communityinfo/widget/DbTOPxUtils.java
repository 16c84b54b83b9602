package com.belnofen.communityinfo.widget;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DbTOPxUtils {

    /**
     * Pixels for dp on this screen, rounded to the nearest whole pixel.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
