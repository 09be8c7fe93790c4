/*
 * Shows one recorded trip on an AMap map. initView reads the car id and trip id from the intent,
 * builds the map view in code, and asks the OBD presenter for the trajectory only once the map has
 * loaded. The presenter answers through onGetTrajectory or onError. Points arrive in GPS
 * coordinates and go through one shared CoordinateConverter. They are then drawn as a textured
 * polyline with start and end markers, and the camera is fitted to all of them. Most IOBDView
 * callbacks are left empty here.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarPositionBean;
import com.gallevik.app.bean.DrivingDetailInfoBean;
import com.gallevik.app.bean.DrivingHabits;
import com.gallevik.app.bean.DrivingRecordBean;
import com.gallevik.app.bean.EFenceInfo;
import com.gallevik.app.bean.FaultDetectionInfo;
import com.gallevik.app.bean.OBDInfoBean;
import com.gallevik.app.mvp.presenter.IOBDPresenter;
import com.gallevik.app.mvp.presenter.imp.OBDPresenterImp;
import com.gallevik.app.mvp.view.IOBDView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 行驶轨迹
 */
public class DrivingTackActivity extends BaseActivity implements IOBDView{
    /**
     * Intent extra key for the trip id, which is sent together with the car id in the trajectory
     * request.
     */
    public static final String KEY_TACK_ID = "key_tack_id";
    private long vid;
    private String tid;
    private MapView mMapView;
    private LinearLayout mMapGroup;
    private AMap aMap;
    private IOBDPresenter mOBDPresenter;
    private CoordinateConverter converter;

    /**
     * Zoom of the first camera only; once a trajectory is drawn, fitting the camera to its bounds
     * replaces it.
     */
    private final float zoomLevel = 13;

    public DrivingTackActivity() {

    }

    @Override
    public int initContent() {
        return R.layout.activity_driving_tack;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("行驶轨迹");

        Intent intent = getIntent();
        // A missing car id reads as 0 and stops setup here, so the map view, converter and
        // presenter stay null; the lifecycle methods below check mMapView for this case.
        vid = intent.getLongExtra("car_id",0);
        if(vid==0){
            return;
        }
        tid = intent.getStringExtra(KEY_TACK_ID);

        mOBDPresenter = new OBDPresenterImp(this);

        mMapGroup = (LinearLayout) findViewById(R.id.map_group);
        createMap(savedInstanceState);

        // The converter is set up once for GPS input and then reused by coord for every point.
        converter  = new CoordinateConverter(this);
        converter.from(CoordinateConverter.CoordType.GPS);

        // The request waits until the map has loaded, so the polyline and the bounds-based camera
        // update land on a ready map; the loading indicator stays up until onGetTrajectory or
        // onError hides it.
        showLoading();
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mOBDPresenter.getTrajectory(vid,tid);
            }
        });

    }

    /**
     * Builds the MapView with a starting camera instead of inflating it, then adds it with weight
     * 1 so it fills the rest of the container's height.
     */
    private void createMap(Bundle savedInstanceState){
        LatLng centerHNPoint = new LatLng(28.234277, 112.9453828);  //取湖南的中心点
        AMapOptions mapOptions = new AMapOptions();
        mapOptions.camera(new CameraPosition(centerHNPoint, zoomLevel, 0,  0));

        mMapView = new MapView(this,mapOptions);

        aMap = mMapView.getMap();

        // The saved state must reach the map view before it is shown; onResume, onPause and
        // onDestroy pass on the rest of the lifecycle.
        mMapView.onCreate(savedInstanceState);

        LinearLayout.LayoutParams mapLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        mMapGroup.addView(mMapView,mapLayoutParams);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomPosition(1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        showError(mMapView,msg);
    }

    @Override
    public void onBind() {

    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onGetInfo(OBDInfoBean info) {

    }

    @Override
    public void onGetDrivingDetail(DrivingDetailInfoBean info) {

    }

    @Override
    public void onGetMoreStroke(List<DrivingRecordBean> list) {

    }

    @Override
    public void onGetTrajectory(List<LatLng> latLngs) {
        hideLoading();
        // An empty list only hides loading and keeps the default camera; a single point gets only
        // a start marker and bounds made of that one point.
        if (latLngs.size()>=1) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            List<LatLng> amapLatlngs = new ArrayList<>();

            // Each point is converted first, so the line, the markers and the camera bounds all
            // use map coordinates rather than raw GPS values.
            for(LatLng latlng:latLngs){
                LatLng amapLatlng = coord(latlng);
                amapLatlngs.add(amapLatlng);
                boundsBuilder.include(amapLatlng);
            }

            aMap.addPolyline(new PolylineOptions().
                    addAll(amapLatlngs).width(10).setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture))
                    .color(Color.argb(255, 1, 1, 1)).
                    setUseTexture(true).width(15));

            drawMarker(amapLatlngs.get(0),R.drawable.obd_start);
            // With one point the end marker is skipped, because it would sit on top of the start
            // marker.
            if(amapLatlngs.size()>1){
                drawMarker(amapLatlngs.get(amapLatlngs.size()-1),R.drawable.obd_end);
            }

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 30);  // 移动地图，所有marker自适应显示。LatLngBounds与地图边缘30像素的填充区域
            aMap.animateCamera(cameraUpdate);

        }
    }

    /**
     * When run, adds a straight two-point segment built by createLine to the map held by the outer
     * activity.
     */
    class DrawLineRunnable implements Runnable{
        private LatLng start;
        private LatLng end;

        public DrawLineRunnable(LatLng start,LatLng end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public void run() {
            aMap.addPolyline(createLine(start,end));
        }
    }

    /**
     * Uses the same texture and colour as the full trajectory line, but covers only the segment
     * between the two points.
     */
    private PolylineOptions createLine(LatLng start,LatLng end){
        return new PolylineOptions().
                add(start,end).
                width(10).setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture))
                .color(Color.argb(255, 1, 1, 1)).
                setUseTexture(true);
    }

    /**
     * Sets the source point on the shared converter and then reads the result; because the
     * converter keeps that point as state, the two calls must stay together in this order.
     */
    private LatLng coord(LatLng sourceLatLng){
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    @Override
    public void onDeleteTack(String tid) {

    }

    @Override
    public void onCloseLockRemind() {

    }

    @Override
    public void onOpenLockRemind() {

    }

    @Override
    public void onOpenFenceRemind() {

    }

    @Override
    public void onCloseFenceRemind() {

    }

    @Override
    public void onGetRemindInfo(EFenceInfo info) {

    }

    @Override
    public void onGetCarPosition(CarPositionBean position) {

    }

    @Override
    public void onGetHabit(Map<DrivingHabits, String> map) {

    }

    @Override
    public void onGetFaultDetectionInfo(FaultDetectionInfo info) {

    }

    /**
     * Anchor (0.5, 1) puts the bottom centre of the icon on the point, so a pin-shaped start or
     * end icon points at the exact location.
     */
    private void drawMarker(LatLng locationLatLng,@DrawableRes int res){
        aMap.addMarker(new MarkerOptions().anchor(0.5f,1f)
                .icon(BitmapDescriptorFactory.fromResource(res))
                .position(locationLatLng));
    }


}
