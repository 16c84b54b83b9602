package com.belnofen.communityinfo.utils.location;

/**
 * Helpers for location points.
 */
public class CommonUtil {

    private static final double EPSILON = 1e-6;

    /**
     * True for the point (0, 0), which a locator reports when it has no fix.
     */
    public static boolean isZeroPoint(double latitude, double longitude) {
        return Math.abs(latitude) < EPSILON && Math.abs(longitude) < EPSILON;
    }
}
