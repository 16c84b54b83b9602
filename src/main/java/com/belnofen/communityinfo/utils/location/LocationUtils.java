package com.belnofen.communityinfo.utils.location;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the device's location service is on. isOPen and isOPenGPS are the same check.
 */
public class LocationUtils {

    /**
     * True when GPS or network location is enabled.
     */
    public static boolean isOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isOPenGPS(Context context) {
        return isOPen(context);
    }
}
