// Stand-in for the Baidu map SDK's Overlay (not served here): something a BaiduMap holds after
// addOverlay (a Marker or a Polyline), until remove() or BaiduMap.clear().
package com.baidu.mapapi.map;

public abstract class Overlay {

    BaiduMap map;
    int zIndex;
    boolean visible = true;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    public int getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }
}
