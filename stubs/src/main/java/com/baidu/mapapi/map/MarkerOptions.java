/* Plain stand-in for the Baidu map SDK (a map renderer with a remote tile service): a marker to draw. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A marker at a point with an image; the stand-in draws no animation.
 */
public class MarkerOptions extends OverlayOptions {

    public enum MarkerAnimateType {
        none, jump
    }

    LatLng position;
    BitmapDescriptor icon;
    MarkerAnimateType animateType = MarkerAnimateType.none;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType animateType) {
        this.animateType = animateType;
        return this;
    }
}
