/* Plain stand-in for the Baidu location SDK (a remote location service): the options of a LocationClient. */
package com.baidu.location;

/**
 * What the stand-in client honours: GPS on or off, the scan span (below 1000 ms means one fix) and
 * whether the address is wanted. Mode, coordinate type and description are kept only.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;
    int scanSpan;
    boolean needAddress;
    String coorType;
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean needLocationDescribe;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }
}
