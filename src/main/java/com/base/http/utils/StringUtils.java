package com.base.http.utils;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * True for null, the empty string and a string of whitespace only.
     */
    public static boolean isSpace(String s) {
        return s == null || s.trim().isEmpty();
    }
}
