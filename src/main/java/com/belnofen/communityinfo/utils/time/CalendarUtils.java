package com.belnofen.communityinfo.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as the text the date pickers show, "yyyy年MM月dd日", and back.
 */
public class CalendarUtils {

    private static final String PATTERN = "yyyy年MM月dd日";

    /**
     * The date's text, or "" for an unset (null) date.
     */
    public static String DateToString(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(PATTERN).format(date);
    }

    /**
     * The date of the text (at midnight), or null when the text is empty or not such a date.
     */
    public static Date StringToDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
