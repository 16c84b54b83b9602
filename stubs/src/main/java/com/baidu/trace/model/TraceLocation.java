/* Plain stand-in for the Baidu trace SDK (a remote track-recording service): a real-time location answer. */
package com.baidu.trace.model;

/**
 * Filled by whoever produces the location (status 0 means found).
 */
public class TraceLocation {

    private int status;
    private double latitude;
    private double longitude;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
