/* Plain stand-in for the Baidu location SDK (a remote location service): one fix, built from an Android Location. */
package com.baidu.location;

import android.location.Location;

/**
 * A fix as Android's location service gave it (coordinates are not converted to Baidu's). The
 * address fields are null unless they were known (see {@link LocationClient}).
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    String province;
    String city;
    String district;
    String adCode;
    String cityCode;

    BDLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
