// Stand-in for the Baidu map SDK's MyLocationConfiguration (not served here): how a BaiduMap shows
// my-location: the follow mode, whether the heading turns the icon, and the icon.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        /** The icon moves with the position; the map doesn't follow it. */
        NORMAL
    }
}
