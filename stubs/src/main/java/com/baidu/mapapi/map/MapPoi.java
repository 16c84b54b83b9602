/* Plain stand-in for the Baidu map SDK (a map renderer with a remote tile service): a point of interest (the stand-in map has none). */
package com.baidu.mapapi.map;

public class MapPoi {
}
