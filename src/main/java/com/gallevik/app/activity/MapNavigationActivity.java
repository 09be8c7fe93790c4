package com.gallevik.app.activity;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.gallevik.app.R;

/**
 * 路线
 * Shows the start ("key_start_location") and the end ("key_end_location") on the map, joined by a
 * straight line, with the camera framing both. The base class forwards the map lifecycle; this page
 * needs no location of its own.
 */
public class MapNavigationActivity extends BaseLocationActivity {

    @Override
    public int initContent() {
        return R.layout.activity_map_navigation;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("路线");

        NaviLatLng start = getIntent().getParcelableExtra("key_start_location");
        NaviLatLng end = getIntent().getParcelableExtra("key_end_location");
        LatLng startLatLng = new LatLng(start.getLatitude(), start.getLongitude());
        LatLng endLatLng = new LatLng(end.getLatitude(), end.getLongitude());

        mapView = (TextureMapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        aMap.addMarker(new MarkerOptions().position(startLatLng).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.obd_start)));
        aMap.addMarker(new MarkerOptions().position(endLatLng).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.obd_end)));
        aMap.addPolyline(new PolylineOptions().add(startLatLng, endLatLng).width(10)
                .color(getResources().getColor(R.color.colorPrimary)));

        final LatLngBounds bounds = new LatLngBounds.Builder().include(startLatLng).include(endLatLng).build();
        // Bounds need the map's size, which it has once loaded. 30 px of padding to the edges.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 30));
            }
        });
    }
}
