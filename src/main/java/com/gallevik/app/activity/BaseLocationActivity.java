package com.gallevik.app.activity;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带地图和自身定位的页面基类
 * Subclasses assign mapView (after mapView.onCreate) and aMap in initView(Bundle), then call
 * setUpMap. This class forwards the map lifecycle, the marker clicks and the camera moves, and hands
 * the user's own location to onLocation once: the last fix kept in App.getLocation(), or, when there
 * is none yet, the first AMapLocation that LocationUtils posts on the EventBus.
 */
public abstract class BaseLocationActivity extends BaseActivity {

    protected TextureMapView mapView;
    protected AMap aMap;

    private final float zoomLevel = 15;

    private boolean moveToLocation;
    private boolean showLocationMarker;

    /**
     * @param locate             get the user's location and pass it to onLocation
     * @param moveToLocation     centre the camera on that location before onLocation runs
     * @param showLocationMarker put the "spot" marker on that location
     */
    protected void setUpMap(boolean locate, boolean moveToLocation, boolean showLocationMarker) {
        this.moveToLocation = moveToLocation;
        this.showLocationMarker = showLocationMarker;

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                onMarkerClickListener(marker);
                return true;
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                onCameraMove(cameraPosition.target);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                onCameraMoved(cameraPosition.target);
            }
        });
        if (isNeedCenterMarker()) {
            // The screen centre maps to a point only once the map has its size.
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    addMarkerInScreenCenter();
                }
            });
        }

        if (locate) {
            final AMapLocation location = App.getLocation();
            if (location != null) {
                // Posted so the subclass finishes initView before onLocation runs.
                mapView.post(new Runnable() {
                    @Override
                    public void run() {
                        showLocation(location);
                    }
                });
            } else {
                EventBus.getDefault().register(this);
            }
        }
    }

    /**
     * The first fix posted by LocationUtils while this page waits for one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AMapLocation location) {
        EventBus.getDefault().unregister(this);
        showLocation(location);
    }

    private void showLocation(AMapLocation location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (moveToLocation) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
        }
        if (showLocationMarker) {
            aMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.spot)).anchor(0.5f, 0.5f));
        }
        onLocation(location);
    }

    /**
     * Whether addMarkerInScreenCenter runs when the map has loaded.
     */
    protected boolean isNeedCenterMarker() {
        return true;
    }

    /**
     * Puts a marker on the screen centre; a marker placed by pixels stays there while the map moves.
     */
    protected void addMarkerInScreenCenter() {
        Marker marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.shi)));
        marker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);
        marker.setZIndex(1);
    }

    /**
     * 获取到自身位置
     */
    public void onLocation(AMapLocation amapLocation) {
    }

    public void onMarkerClickListener(Marker marker) {
    }

    /**
     * The camera stopped moving; point is the new map centre.
     */
    public void onCameraMoved(LatLng point) {
    }

    /**
     * The camera is moving; point is the current map centre.
     */
    public void onCameraMove(LatLng point) {
    }

    // mapView stays null when BaseActivity did not build the page (see BaseActivity.onCreate).

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
