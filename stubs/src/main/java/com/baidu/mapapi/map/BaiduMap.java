/* Plain stand-in for the Baidu map SDK (a map renderer with a remote tile service): the map a MapView shows. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the centre and zoom, the overlays and the position dot, and maps view pixels to points
 * linearly: a pixel spans 360 / (256 * 2^zoom) degrees either way, around the centre.
 */
public class BaiduMap {

    public interface OnMapClickListener {

        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    private final MapView view;
    private OnMapClickListener clickListener;
    MapStatus status = new MapStatus.Builder().build();
    final List<OverlayOptions> overlays = new ArrayList<>();
    boolean myLocationEnabled;
    MyLocationData myLocationData;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = update.status;
        view.invalidate();
    }

    void click(float x, float y) {
        if (clickListener != null) {
            clickListener.onMapClick(pointAt(x, y));
        }
    }

    LatLng pointAt(float x, float y) {
        double degrees = degreesPerPixel();
        return new LatLng(status.target.latitude - (y - view.getHeight() / 2f) * degrees,
                status.target.longitude + (x - view.getWidth() / 2f) * degrees);
    }

    float xOf(LatLng point) {
        return (float) (view.getWidth() / 2f + (point.longitude - status.target.longitude) / degreesPerPixel());
    }

    float yOf(LatLng point) {
        return (float) (view.getHeight() / 2f - (point.latitude - status.target.latitude) / degreesPerPixel());
    }

    private double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, status.zoom));
    }
}
