package com.gallevik.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of overlays that is put on and taken off a BaiduMap as one. Subclasses say what the
 * group holds.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected BaiduMap mBaiduMap;
    protected List<Overlay> mOverlayList = new ArrayList<Overlay>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * The overlays of the group, made again on every addToMap.
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * Puts the group on the map, replacing what an earlier addToMap put there.
     */
    public final void addToMap() {
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options == null) {
            return;
        }
        for (OverlayOptions option : options) {
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    /**
     * Takes the group's overlays off the map; other overlays stay.
     */
    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /**
     * Centres the map on the group and zooms so that all of it shows (about 1440 / 2^zoom degrees
     * across, zoom 3 to 21).
     */
    public void zoomToSpan() {
        List<LatLng> points = new ArrayList<LatLng>();
        for (Overlay overlay : mOverlayList) {
            if (overlay instanceof Marker) {
                points.add(((Marker) overlay).getPosition());
            } else if (overlay instanceof Polyline) {
                points.addAll(((Polyline) overlay).getPoints());
            }
        }
        if (points.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : points) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        float zoom = (float) Math.floor(Math.log(1440 / span) / Math.log(2));
        zoom = Math.max(3, Math.min(21, zoom));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
    }
}
