// Stand-in for the Baidu map SDK's Polyline (not served here): a line through map points, made by
// BaiduMap.addOverlay from PolylineOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {

    List<LatLng> points;
    int color;
    int width;

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }
}
