/*
 * Shows where a car was last reported, on a map alongside the device's own position. The base
 * location activity calls onLocation with a device fix. That adds the fix to the shared bounds and
 * asks the presenter for the car's position. onGetCarPosition prepares the marker view and
 * options, adds the car point to the bounds and starts reverse geocoding. onRegeocodeSearched then
 * draws the markers and fits the camera. markerView, options and boundsBuilder are filled by one
 * step and read by the next, so these callbacks depend on running in that order.
 */
package com.gallevik.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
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
import com.gallevik.app.utils.BitmapUtils;
import com.gallevik.app.widget.NavigationAppListDialog;

import java.util.List;
import java.util.Map;

public class FindCarActivity extends BaseLocationActivity implements IOBDView, GeocodeSearch.OnGeocodeSearchListener {

    private View markerView;
    private NavigationAppListDialog mNavigationAppListDialog;
    private MarkerOptions options;
    private LatLngBounds.Builder boundsBuilder;
    private GeocodeSearch mGeocodeSearch;

    private IOBDPresenter mOBDPresenter;

    private long vid;

    @Override
    public int setTitleText() {
        return R.string.txt_car_position;
    }

    @Override
    public int initContent() {
        return R.layout.activity_find_car;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Car id from the caller, or 0 when the extra is absent; it is used for each position
        // request.
        vid = getIntent().getLongExtra("car_id", 0);
        mOBDPresenter = new OBDPresenterImp(this);
        mapView = (TextureMapView) findViewById(R.id.map_view);
        // The map view needs its onCreate forwarded with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        setUpMap(true, true, true);
        // Collects the device fix and the car point so the camera can later frame both.
        boundsBuilder = new LatLngBounds.Builder();
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        showError(mapView, msg);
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
        hideLoading();
        // With no position, only an error is shown; no marker is drawn and the bounds are left
        // unchanged.
        if (position == null) {
            showError(mapView, "车辆定位信息获取失败");
        }else {
            CarPositionBean.PosiBean p = position.getPosi();
            LatLng latLng = new LatLng(p.getLatitude(), p.getLongitude());
            markerView = getLayoutInflater().inflate(R.layout.car_location_marker, null);
            // Measuring with unspecified specs gives the bubble view a measured size, which the
            // camera padding in onRegeocodeSearched reads.
            markerView.measure(0,0);
            TextView carNum = (TextView) markerView.findViewById(R.id.car_num);
            String carNumStr = getIntent().getStringExtra("car_num");
            // A missing or empty plate extra shows a "not set" placeholder.
            if (TextUtils.isEmpty(carNumStr)) {
                carNumStr = "暂未设置";
            }
            carNum.setText(carNumStr);
            TextView time = (TextView) markerView.findViewById(R.id.time);
            time.setText("更新时间:" + position.getTime());
            // The navigation dialog is created only once a position arrives, so a marker click
            // before then does nothing.
            mNavigationAppListDialog = new NavigationAppListDialog(this, latLng);
            options = new MarkerOptions();
            // Bottom-center anchor puts the bubble's lower edge on the car point, so the bubble
            // sits above it.
            options.anchor(0.5f, 1f);
            options.position(latLng);
            boundsBuilder.include(latLng);
            // Markers are not added yet; they are drawn when the address lookup returns.
            doGeo(latLng);
        }
    }

    @Override
    public void onGetHabit(Map<DrivingHabits, String> map) {

    }

    @Override
    public void onGetFaultDetectionInfo(FaultDetectionInfo info) {

    }

    @Override
    protected boolean isNeedCenterMarker() {
        return false;
    }

    /**
     * Each call adds the fix to the bounds and starts a new position request. Posting to the map
     * view runs the request from the UI thread queue.
     */
    @Override
    public void onLocation(AMapLocation amapLocation) {
        boundsBuilder.include(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
        mapView.post(new Runnable() {
            @Override
            public void run() {
                showLoading();
                mOBDPresenter.carPosition(vid);
            }
        });
    }

    @Override
    public void onMarkerClickListener(Marker marker) {
        if (mNavigationAppListDialog != null) {
            mNavigationAppListDialog.show();
        }
    }

    private void doGeo(LatLng latLng) {
        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Reverse-geocodes within a 200 m radius, using AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(point, 200f, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Runs even when the lookup fails; the address then keeps the layout's text and the markers
     * are still drawn. The bubble becomes a bitmap only after the address is set, so later changes
     * to markerView are not shown.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        TextView address = (TextView) markerView.findViewById(R.id.address);
        if (rCode == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null
                && regeocodeResult.getRegeocodeAddress() != null) {
            address.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        }
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.viewToBitmap(markerView)));
        // Raises the bubble above the car icon added next, which keeps the default z-index.
        options.zIndex(1f);
        aMap.addMarker(options);
        LatLng carLatLng = options.getPosition();
        MarkerOptions carMarkerOptions = new MarkerOptions();
        // Center anchor puts the car icon on the exact point, directly under the bubble's lower
        // edge.
        carMarkerOptions.anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_car))
                .position(carLatLng);
        aMap.addMarker(carMarkerOptions);
        // The padding is half the bubble's width plus 5 px, so a bubble on the edge of the bounds
        // is not clipped. For example, a 300 px wide bubble gives 155 px of padding.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), markerView.getMeasuredWidth() / 2 + 5);
        aMap.animateCamera(cameraUpdate);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
