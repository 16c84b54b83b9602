/* Plain stand-in for the Baidu map SDK (a map renderer with a remote tile service): a change of centre and zoom. */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
