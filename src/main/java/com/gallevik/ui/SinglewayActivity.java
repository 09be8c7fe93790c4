/*
 * Shows one recorded trip passed in through the "datas" extra: its distance, its duration in
 * minutes and its route drawn on a Baidu map. onCreate fills the text fields from the trip's start
 * and end times and mileage. It then calls getHistoryDetails, which requests the track points for
 * the logged-in device over that time span. When the response arrives, the handler draws a
 * polyline with start and end markers and recenters the map. Without the extra, only the title and
 * an empty map at zoom 16 are shown.
 */
package com.gallevik.ui;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.HistoryTripInfo;
import com.gallevik.model.TrackDetailsInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SinglewayActivity extends BaseActivity {

    @Bind(R.id.get_back)
    LinearLayout mGetBack;
    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.singleway_distance)
    TextView mSinglewayDistance;
    @Bind(R.id.singleway_time)
    TextView mSinglewayTime;
    @Bind(R.id.singleway_mapview)
    MapView mSinglewayMapview;
    private String starttime;
    private String endtime;
    private String deviceid;
    private BaiduMap mMap;
    /**
     * Parcelable trip summary read from the "datas" intent extra. When it is null, no distance,
     * time or track request is made.
     */
    HistoryTripInfo.DataBean.RoutesBean routesEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singleway);
        ButterKnife.bind(this);
        routesEntity = getIntent().getParcelableExtra("datas");

        mMap = mSinglewayMapview.getMap();
        // Sets a fixed zoom of 16 before any data arrives; the track response later moves only the
        // center.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
        mMap.setMapStatus(msu);
        if (routesEntity != null) {
            starttime = routesEntity.getStime();//开始时间
            endtime = routesEntity.getEtime();//结束时间
            deviceid = CheHHApplication.getInstance().getLoginUser().getData().getDeviceid();
            //距离
            double mileage = routesEntity.getMileage() / 1000;
            mSinglewayDistance.setText(String.valueOf(mileage));

            try {
                //日期解析
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date etime = sdf.parse(routesEntity.getEtime());
                Date stime = sdf.parse(routesEntity.getStime());
                //用时（分钟）
                String time = String.valueOf((etime.getTime() - stime.getTime()) / (60 * 1000));

                mSinglewayTime.setText(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //获取历史轨迹
            getHistoryDetails(deviceid, starttime, endtime);
        }


        initData();

    }

    private void initData() {
        mTopTitle.setText("行程轨迹");
    }

    /*地图布点*/
    private void getHistoryDetails(String deviceid, String starttime, String endtime) {
        // Spaces in the "yyyy-MM-dd HH:mm:ss" times are replaced with %20 so the query string
        // stays valid. No other characters are encoded.
        HttpUtils.doGet(API.singlewayAPI + "?deviceid=" + deviceid + "&starttime=" + starttime.replace(" ", "%20") + "&endtime=" + endtime.replace(" ", "%20"), new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                TrackDetailsInfo trackDetailsInfo = new Gson().fromJson(response, TrackDetailsInfo.class);
                if (trackDetailsInfo.getCode() == 1) {
                    // A null data object or an empty location list draws nothing, and network
                    // errors are also ignored silently.
                    if (trackDetailsInfo.getData()!=null && trackDetailsInfo.getData().getLocations()!=null && !trackDetailsInfo.getData().getLocations().isEmpty()) {
                        List<TrackDetailsInfo.DataBean.LocationsBean> listPointInfo = trackDetailsInfo.getData().getLocations();
                        List<LatLng> listlat = new ArrayList<LatLng>();
                        for (TrackDetailsInfo.DataBean.LocationsBean Info : listPointInfo) {
                            // Each raw value is divided by 100000 to get the LatLng, for example
                            // 3991234 becomes 39.91234. Latitude is passed first.
                            listlat.add(new LatLng(Info.getLatitude() / 100000d, Info.getLongitude() / 100000d));
                        }
                        //起始标志点
                        if (listPointInfo.size() > 1) {

                            //设置路线
                            OverlayOptions lineOption = new PolylineOptions().points(listlat).visible(true).color(Color.argb(255, 65, 155, 0)).width(8);
                            mMap.addOverlay(lineOption);
                            //设置起止点
                            //起点
                            BitmapDescriptor qi = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start));
                            OverlayOptions qiOptions = new MarkerOptions().position(listlat.get(0)).icon(qi);
                            mMap.addOverlay(qiOptions);
                            //终点
                            BitmapDescriptor ting = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end));
                            OverlayOptions tingOptions = new MarkerOptions().position(listlat.get(listlat.size() - 1)).icon(ting);
                            mMap.addOverlay(tingOptions);
                        } else {
                            //终点
                            BitmapDescriptor ting = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end));
                            OverlayOptions tingOptions = new MarkerOptions().position(listlat.get(listlat.size() - 1)).icon(ting);
                            mMap.addOverlay(tingOptions);
                        }

                        // Centers the map on the first track point.
                        MapStatusUpdate u1 = MapStatusUpdateFactory.newLatLng(listlat.get(0));
                        mMap.animateMapStatus(u1);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        }, true);
    }

    @OnClick({R.id.get_back})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                // Plays a slide-out transition on the way back.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView is destroyed along with the activity, so the map releases its resources.
        mSinglewayMapview.onDestroy();
    }
}
