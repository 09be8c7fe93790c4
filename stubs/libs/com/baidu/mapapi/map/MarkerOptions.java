// Stand-in for the Baidu map SDK's MarkerOptions (not served here): position, icon and z-index of
// a Marker to add to a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Marker marker = new Marker();
        marker.position = position;
        marker.icon = icon;
        marker.zIndex = zIndex;
        return marker;
    }
}
