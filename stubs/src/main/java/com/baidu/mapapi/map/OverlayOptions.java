/* Plain stand-in for the Baidu map SDK (a map renderer with a remote tile service): something drawn on the map. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
