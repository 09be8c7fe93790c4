/*
 * Lets the user place a circular geofence for a car on an AMap map and switch its exit alert on or
 * off. The circle is created at the user's first location fix, and its centre then follows the
 * point passed to onCameraMoved. Its radius is the seek-bar value multiplied by the selected unit.
 * Once the circle exists, the stored fence settings are requested and used to restore the radius,
 * unit, alert switch and camera; the car position is requested on its own and marked. Saving sends
 * the camera target and circle radius to the OBD presenter as JSON. The save button stays disabled
 * until a result or an error comes back.
 */
package com.gallevik.app.activity;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarPositionBean;
import com.gallevik.app.bean.DrivingDetailInfoBean;
import com.gallevik.app.bean.DrivingHabits;
import com.gallevik.app.bean.DrivingRecordBean;
import com.gallevik.app.bean.EFenceInfo;
import com.gallevik.app.bean.FaultDetectionInfo;
import com.gallevik.app.bean.OBDInfoBean;
import com.gallevik.app.bean.OBDRemindType;
import com.gallevik.app.mvp.presenter.IOBDPresenter;
import com.gallevik.app.mvp.presenter.imp.OBDPresenterImp;
import com.gallevik.app.mvp.view.IOBDView;
import com.gallevik.app.utils.DecimalUtils;
import com.gallevik.app.utils.JSONUtils;

import java.util.List;
import java.util.Map;

/**
 * 电子栅栏
 */
public class EFenceActivity extends BaseLocationActivity implements IOBDView,View.OnClickListener {
    private long vid;
    private IOBDPresenter mOBDPresenter;
    private CheckBox mLocationSwitch;
    private RadioGroup mUnitGroup;
    private TextView mMiles;
    private SeekBar mRadiusSelector;
    private Button mSave;
    private Switch mRemindSwitch;

    /**
     * mFence stays null until the first location fix; before then fenceRadius only updates the
     * label and fitCameraToFence returns without moving the camera.
     */
    private Marker mFenceMarker;
    private Circle mFence;
    /**
     * The location switch needs both of these positions before it will move the camera.
     */
    private LatLng mCarPosition;
    private LatLng mPeoplePosition;

    @Override
    public int initContent() {
        return R.layout.activity_efence;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_efence;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without the extra the car id defaults to 0, and it is still sent to the presenter as is.
        vid = getIntent().getLongExtra("car_id",0);
        mOBDPresenter = new OBDPresenterImp(this);

        mapView = (TextureMapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        setUpMap(true,true,false);

        mLocationSwitch = (CheckBox) findViewById(R.id.location_switch);
        mUnitGroup = (RadioGroup) findViewById(R.id.unit);
        mMiles = (TextView) findViewById(R.id.miles);
        mRadiusSelector = (SeekBar) findViewById(R.id.fence_radius);
        mRemindSwitch = (Switch) findViewById(R.id.remind_enable);
        mSave = (Button) findViewById(R.id.save);

        mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                fenceRadius();
                fitCameraToFence();
            }
        });
        mRadiusSelector.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                fenceRadius();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fitCameraToFence();
            }
        });

        mSave.setOnClickListener(this);

        // Posting the car-position request to the button's message queue makes it run after
        // initView has returned rather than during setup.
        mSave.post(new Runnable() {
            @Override
            public void run() {
                mOBDPresenter.carPosition(vid);
            }
        });

        mLocationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The camera moves only once both positions are known: checked centres the map on
                // the user, unchecked on the car. Because onCameraMoved recentres the circle, this
                // also drags the fence to the new spot.
                if(mPeoplePosition!=null&&mCarPosition!=null){
                    if(isChecked){
                        aMap.moveCamera(CameraUpdateFactory.newLatLng(mPeoplePosition));
                    }else{
                        aMap.moveCamera(CameraUpdateFactory.newLatLng(mCarPosition));
                    }
                }
            }
        });
    }

    /**
     * Turns the seek-bar value into metres using the checked unit, updates the label and the
     * circle, and returns the metres; for example, progress 25 with ten_m gives 250. If no unit is
     * checked, the raw progress is used.
     */
    private int fenceRadius(){
        int number = mRadiusSelector.getProgress();
        switch (mUnitGroup.getCheckedRadioButtonId()){
            case R.id.one_m:
                number = number*1;
                break;
            case R.id.ten_m:
                number = number*10;
                break;
            case R.id.hundred_m:
                number = number*100;
                break;
            case R.id.one_km:
                number = number*1000;
                break;
        }

        String radiosTxt;
        // Exactly 1000 still shows in metres; anything above it is divided by 1000 to one decimal
        // place and shown in kilometres, so 3000 shows as 3.0 km.
        if(number>1000){
            radiosTxt = DecimalUtils.div(number,1000.0,1)+getString(R.string.txt_unit_km_en);
        }else{
            radiosTxt = DecimalUtils.format(number,"0")+getString(R.string.txt_unit_m_en);
        }
        mMiles.setText(radiosTxt);
        if(mFence!=null){
            mFence.setRadius(number);
        }
        return number;
    }

    /**
     * The marker is placed by pixels at the screen point of the camera target, so it stays at the
     * screen centre while the map pans; saving reads that same camera target as the fence centre.
     */
    @Override
    protected void addMarkerInScreenCenter() {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        mFenceMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.shi)));
        mFenceMarker.setPositionByPixels(screenPosition.x,screenPosition.y);
        mFenceMarker.setZIndex(1);
    }

    @Override
    public void onLocation(AMapLocation amapLocation) {
        LatLng latLng = new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());
        mPeoplePosition = latLng;
        aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.spot)).anchor(0.5f,0.5f));

        // The first circle uses the raw seek-bar progress as its radius in metres, before any unit
        // is applied.
        mFence = aMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(mRadiusSelector.getProgress())
                .fillColor(Color.parseColor("#22247FF5"))
                .strokeColor(getResources().getColor(R.color.colorPrimary))
                .strokeWidth(5));
        mFence.setZIndex(1);

        // Settings are requested only after the circle exists, because onGetRemindInfo calls
        // fitCameraToFence, which does nothing while mFence is null.
        showLoading();
        mOBDPresenter.remindInfo(vid,OBDRemindType.FenceRemind);

    }

    @Override
    public void onCameraMoved(LatLng point) {
        if(mFence!=null){
            mFence.setCenter(point);
        }
    }

    @Override
    public void onCameraMove(LatLng point) {

    }

    @Override
    public void onError(String msg) {
        // Re-enables the save button that onClick disabled, so a failed save can be retried.
        mSave.setEnabled(true);
        hideLoading();
        showError(mSave,msg);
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
        hideLoading();
        showSuccess("电子围栏出栏提醒已开启");
        mSave.setEnabled(true);
    }

    @Override
    public void onCloseFenceRemind() {
        hideLoading();
        showWarning("电子围栏出栏提醒已关闭");
        mSave.setEnabled(true);
    }

    @Override
    public void onGetRemindInfo(EFenceInfo info) {
        hideLoading();
        mRemindSwitch.setChecked(info.isEnable());

        // An empty value leaves the radius, unit and camera unchanged and restores only the
        // switch.
        if(!TextUtils.isEmpty(info.getValue())){

            FenceRemindValue value = JSONUtils.Json2Obj(FenceRemindValue.class,info.getValue());
            int radius = (int) value.getDistance();

            // Picks the smallest unit whose range holds the stored metres; for example, 350 is 100
            // < 350 ≤ 1000, so it becomes progress 35 with ten_m. Setting the progress and
            // checking the unit fire the listeners above, which recompute the label and the circle
            // radius.
            if(radius<=100){
                mRadiusSelector.setProgress(radius);
                mUnitGroup.check(R.id.one_m);
            }else if(radius<=1000){
                mRadiusSelector.setProgress(radius/10);
                mUnitGroup.check(R.id.ten_m);
            }else if(radius<=10000){
                mRadiusSelector.setProgress(radius/100);
                mUnitGroup.check(R.id.hundred_m);
            }else{
                mRadiusSelector.setProgress(radius/1000);
                mUnitGroup.check(R.id.one_km);
            }

            // Fits the camera around the stored centre rather than the current circle centre; the
            // circle then follows the camera through onCameraMoved.
            fitCameraToFence(value.latLng());

        }
    }

    @Override
    public void onGetCarPosition(CarPositionBean position) {
        // A reply with no position adds no marker and leaves mCarPosition null, which keeps the
        // location switch inactive.
        if(position.getPosi()!=null){

            LatLng latLng = new LatLng(position.getPosi().getLatitude(),position.getPosi().getLongitude());

            mCarPosition = latLng;
            aMap.addMarker(new MarkerOptions().anchor(0.5f,0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_car)).position(latLng));

        }
    }

    @Override
    public void onGetHabit(Map<DrivingHabits, String> map) {

    }

    @Override
    public void onGetFaultDetectionInfo(FaultDetectionInfo info) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                showLoading();
                LatLng latLng = aMap.getCameraPosition().target;
                FenceRemindValue value = new FenceRemindValue();
                // The centre is stored longitude first and latitude second;
                // FenceRemindValue.latLng reads it back in that same order.
                value.setCenter(latLng.longitude+","+latLng.latitude);
                // Uses the circle's current radius when the circle exists, otherwise the metres
                // computed from the seek bar and unit.
                value.setDistance(mFence != null ? mFence.getRadius() : fenceRadius());
                mOBDPresenter.remindEnable(vid, OBDRemindType.FenceRemind,mRemindSwitch.isChecked(),
                        JSONUtils.obj2Json(value));
                // Disabled until onOpenFenceRemind, onCloseFenceRemind or onError runs, so a
                // second save cannot start while one is pending.
                v.setEnabled(false);
                break;
        }
    }

    public void fitCameraToFence(){
        fitCameraToFence(null);
    }

    /**
     * Builds bounds from points one radius east and west of the centre and animates the camera to
     * them with 30 px padding. The centre is the given point, or the circle's own centre when the
     * point is null.
     */
    public void fitCameraToFence(LatLng latLng) {

        if(mFence == null){
            return;
        }
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        LatLng centerpoint;
        if(latLng != null){
            centerpoint = latLng;
        }else{
            centerpoint = mFence.getCenter();
        }
        int radius = (int) mFence.getRadius();
        // This local R hides the generated resource class R for the rest of the method, so
        // resource ids can't be written as R.… below this line.
        double R = 6371000.79D;
        int numPoints = 2;
        // With two points the phase is π, so i = 0 gives (radius, 0), due east, and i = 1 gives
        // (−radius, ≈0), due west; the bounds therefore span only east to west.
        double phase = 6.283185307179586D / (double)numPoints;
        for(int i = 0; i < numPoints; ++i) {
            double dx = (double)radius * Math.cos((double)i * phase);
            double dy = (double)radius * Math.sin((double)i * phase);
            // Turns metres into degrees on a sphere of radius R: one degree is about 111,195 m. A
            // 1000 m radius at latitude 0 gives about 0.00899° of longitude, and at latitude 60,
            // where cos is 0.5, about 0.01799°.
            double dlng = dx / (R * Math.cos(Math.PI * centerpoint.latitude / 180.0D) * Math.PI / 180.0D);
            double dlat = dy / (R * Math.PI / 180.0D);
            double newlng = centerpoint.longitude + dlng;
            double newlat = centerpoint.latitude + dlat;

            boundsBuilder.include(new LatLng(newlat,newlng));
        }

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 30);  // 移动地图，所有marker自适应显示。LatLngBounds与地图边缘30像素的填充区域
        aMap.animateCamera(cameraUpdate);

    }

    /**
     * JSON shape used both to read the stored fence settings and to write them when saving;
     * JSONUtils maps it through the center and distance fields.
     */
    static class FenceRemindValue{
        //中心点的位置，center 由一组经纬度组成，例如 “118.80121,31.948148”
        private String center;
        // 围栏半径，起点位置为中心点，围栏半径的单位：米
        private double distance;

        public String getCenter() {
            return center;
        }

        public void setCenter(String center) {
            this.center = center;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        /**
         * Splits on the comma and reads index 1 as latitude and index 0 as longitude, the reverse
         * of LatLng's argument order; a center without a comma or with non-numeric parts throws
         * here.
         */
        public LatLng latLng(){
            String[] position = center.split(",");
            return new LatLng(Double.parseDouble(position[1]),Double.parseDouble(position[0]));
        }
    }
}
