/*
 * Shows an AMap map for the store search, built in code rather than from the layout. initView
 * reads the intent extras and then calls createMap, which makes a MapView centred on a fixed
 * default point and adds it to the map_group container. setUpMap then styles the map, and once the
 * map has loaded the camera jumps to the passed-in location. The reset button recentres on the
 * device's position. The activity's own onResume, onPause, onSaveInstanceState and onDestroy
 * forward to the MapView, each behind a null check because the view only exists after initView has
 * run.
 */
package com.gallevik.app.activity;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;

//购买门店的地图模式
public class MapForStoreActivity extends BaseActivity implements View.OnClickListener, AMap.OnMyLocationChangeListener {
    public static final String KEY_MAP_COND = "key_cond";//条件数据
    public static final String KEY_MAP_SORT = "key_sort";//排序数据
    /**
     * The value under this key is read with getParcelableExtra as a LatLng and becomes the camera
     * target after the map loads.
     */
    public static final String KEY_MAP_LOCATION = "key_loc";//城市经纬度数据
    private MapView mapView;
    private ViewGroup mMapGroup;
    private AMap aMap;

    private String cond;
    private String sort;
    private LatLng location;
    /**
     * The same zoom is used for the default camera in createMap and for the move to the passed-in
     * location, so the jump changes the centre but not the scale.
     */
    private final float zoomLevel = 13;

    @Override
    public int setTitleText() {
        return R.string.txt_find_store_buy_map;
    }

    @Override
    public int initContent() {
        return R.layout.activity_store_map;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        cond = getIntent().getStringExtra(KEY_MAP_COND);
        sort = getIntent().getStringExtra(KEY_MAP_SORT);
        location = getIntent().getParcelableExtra(KEY_MAP_LOCATION);
        mMapGroup = (ViewGroup) findViewById(R.id.map_group);
        findViewById(R.id.reset_location).setOnClickListener(this);
        // Order matters: createMap must build mapView before getMap can be called on it, and aMap
        // must exist before setUpMap configures it.
        createMap(savedInstanceState);
        aMap = mapView.getMap();
        setUpMap();
        // The camera is moved only after the map reports it has loaded, so the passed-in location
        // replaces the default centre set in createMap.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoomLevel));
            }
        });

    }


    private void createMap(Bundle savedInstanceState) {
        //默认地图中心点
        LatLng centerBJPoint = new LatLng(28.234277 ,  112.9453828);
        AMapOptions mapOptions = new AMapOptions();
        mapOptions.camera(new CameraPosition(centerBJPoint, zoomLevel, 0, 0));
        mapView = new MapView(this,mapOptions);
        // The MapView is handed the saved state at creation so it can restore itself; the matching
        // onSaveInstanceState call is forwarded further down.
        mapView.onCreate(savedInstanceState);
        RelativeLayout.LayoutParams mapLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The params are RelativeLayout ones and fill the container both ways.
        mMapGroup.addView(mapView, mapLayoutParams);
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示

        MyLocationStyle style = new MyLocationStyle();
        style.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        style.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        // With the LOCATE type the map locates and moves to the position once, rather than
        // following it continuously.
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.spot));
        aMap.setMyLocationStyle(style);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_location:
                // On the first tap location display is still off, so nothing animates; enabling it
                // starts locating, and the LOCATE style moves the map there. On later taps, once a
                // fix exists, the camera animates to the last known position.
                Location myLocation = aMap.getMyLocation();
                if (aMap.isMyLocationEnabled() && myLocation != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(
                            new LatLng(myLocation.getLatitude(), myLocation.getLongitude())));
                }
                aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
                break;
        }
    }

    @Override
    public void onMyLocationChange(Location location) {

    }

    /**
     * The MapView lifecycle is forwarded after the activity's super calls; the null checks cover
     * callbacks that arrive before initView has created the view.
     */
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
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
