/* Plain stand-in for the Baidu trace SDK (a remote track-recording service): the answer to a latest-point query. */
package com.baidu.trace.api.track;

/**
 * Filled by whoever produces the point (status 0 means found).
 */
public class LatestPointResponse {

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
