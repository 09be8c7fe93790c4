package com.gallevik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.gallevik.app.R;

/**
 * 选择位置
 * The map opens on the user's location; the user moves the map so that the wanted place is at the
 * centre, names it and confirms. The result is RESULT_OK with a PoiItem under "selectAddress"
 * (title = the name, point = the map centre).
 */
public class LocationActivity extends BaseLocationActivity implements View.OnClickListener {

    private EditText mName;
    private LatLng mCenter;

    @Override
    public int initContent() {
        return R.layout.activity_location;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("选择位置");

        mapView = (TextureMapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        setUpMap(true, true, true);
        mCenter = aMap.getCameraPosition().target;

        mName = (EditText) findViewById(R.id.address_name);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onLocation(AMapLocation amapLocation) {
        // The camera has just been centred on this point.
        mCenter = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
    }

    @Override
    public void onCameraMoved(LatLng point) {
        mCenter = point;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                String name = getValue(mName).trim();
                if (TextUtils.isEmpty(name)) {
                    showError(mName, "请输入地点名称");
                    return;
                }
                PoiItem poiItem = new PoiItem("", new LatLonPoint(mCenter.latitude, mCenter.longitude), name, "");
                Intent data = new Intent();
                data.putExtra("selectAddress", poiItem);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
