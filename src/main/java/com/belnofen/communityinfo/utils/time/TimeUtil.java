package com.belnofen.communityinfo.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time stamps in milliseconds: all three methods use that unit, so one's output feeds the others.
 */
public class TimeUtil {

    /**
     * The time stamp (ms) of a date text in the given pattern, or 0 when it does not parse.
     */
    public static long date2TimeStamp(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The text in the given pattern of a time stamp (ms) given as a decimal string; "" when the
     * stamp is empty or not a number.
     */
    public static String timeStamp2Date(String stamp, String pattern) {
        try {
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(stamp.trim())));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static Date longToDate(long stamp) {
        return new Date(stamp);
    }
}
