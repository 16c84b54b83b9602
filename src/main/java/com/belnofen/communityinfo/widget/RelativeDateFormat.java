package com.belnofen.communityinfo.widget;

import java.util.Date;

/**
 * A past time as text relative to now, such as "3分钟前" (3 minutes ago).
 */
public class RelativeDateFormat {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    /**
     * "" for a null date; "刚刚" (just now) for under a minute or a future time.
     */
    public static String format(Date date) {
        if (date == null) {
            return "";
        }
        long delta = System.currentTimeMillis() - date.getTime();
        if (delta < MINUTE) {
            return "刚刚";
        }
        if (delta < HOUR) {
            return delta / MINUTE + "分钟前";
        }
        if (delta < DAY) {
            return delta / HOUR + "小时前";
        }
        if (delta < 2 * DAY) {
            return "昨天";
        }
        if (delta < MONTH) {
            return delta / DAY + "天前";
        }
        if (delta < YEAR) {
            return delta / MONTH + "个月前";
        }
        return delta / YEAR + "年前";
    }
}
