package com.belnofen.communityinfo.widget;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen size shared by the photo grids: ScreenMap holds "width" and "height" in pixels.
 */
public class Config {

    public static Map<String, Integer> ScreenMap = new HashMap<>();

    /**
     * The activity's display size; with no activity, the context's display metrics.
     */
    public static Map<String, Integer> getScreenSize(Context context, Activity activity) {
        DisplayMetrics metrics;
        if (activity != null) {
            metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        Map<String, Integer> map = new HashMap<>();
        map.put("width", metrics.widthPixels);
        map.put("height", metrics.heightPixels);
        return map;
    }
}
