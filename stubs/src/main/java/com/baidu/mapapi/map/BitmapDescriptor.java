/* Plain stand-in for the Baidu map SDK (a map renderer with a remote tile service): a marker image. */
package com.baidu.mapapi.map;

/**
 * Names a drawable resource; the map view loads it when it draws.
 */
public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
