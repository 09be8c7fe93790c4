/*
 * Finds places of one kind near the phone. onCreate starts a Baidu location fix; the listener
 * stops the client at the first fix and hands it to search. search runs a city keyword search and
 * fills the list through PoiAdapter with distances from that fix. Tapping a place's phone goes
 * through call, which asks for CALL_PHONE if needed and resumes in onRequestPermissionsResult
 * using the stored phoneNumber.
 */
package com.gallevik.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.gallevik.adapter.PoiAdapter;
import com.gallevik.app.R;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.ToastUtils;

/**
 * Places of the kind FindActivity picked (String extra "datas", e.g. "公交站") in the city where
 * the phone is, listed with their distance from it. A place's phone icon calls it.
 */
public class PoiDetails extends BaseActivity {

    private ListView listView;
    private String keyword;
    private LocationClient mLocationClient;
    private PoiSearch poiSearch;
    private PoiAdapter adapter;
    /**
     * Set by call before the permission request and read again when the answer comes back, since
     * the request returns asynchronously.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_poi_details);
        listView = (ListView) findViewById(R.id.old_poi_list);
        keyword = getIntent().getStringExtra("datas");
        ((TextView) findViewById(R.id.old_poi_title)).setText(keyword);
        poiSearch = PoiSearch.newInstance();
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping at the first fix makes search run once; without it every fresh fix
                // would start a new search and replace the list.
                mLocationClient.stop();
                search(location);
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Asks for bd09ll coordinates, Baidu's own system, so the fix and the search results share
        // one frame.
        option.setCoorType("bd09ll");
        // Address lookup is what fills BDLocation.getCity, which search needs; without it search
        // stops at the failure toast.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Looks for the keyword in the located city; distances are measured from the fix.
     */
    private void search(final BDLocation location) {
        // A fix without a city cannot pick the search city, so the user gets a toast and the list
        // stays empty.
        if (location == null || location.getCity() == null) {
            ToastUtils.show("定位失败，无法搜索" + keyword, 3);
            return;
        }
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // Any error, including no result, shows the same not-found toast.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    ToastUtils.show("附近没有找到" + keyword, 3);
                    return;
                }
                // The fix's latitude and longitude go to the adapter as the origin for each
                // place's distance.
                adapter = new PoiAdapter(result.getAllPoi(), PoiDetails.this,
                        location.getLatitude(), location.getLongitude());
                adapter.setCallPhonoNumber(new PoiAdapter.OnCallPhonoNumber() {
                    @Override
                    public void OnCallPhonoNumber(int pos) {
                        // pos is the tapped row; the number may be null or empty, which call
                        // handles.
                        call(adapter.getItem(pos).phoneNum);
                    }
                });
                listView.setAdapter(adapter);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });
        // Page 0 with capacity 30: only the first 30 matches are listed, with no further paging.
        poiSearch.searchInCity(new PoiCitySearchOption().city(location.getCity()).keyword(keyword)
                .pageNum(0).pageCapacity(30));
    }

    private void call(String number) {
        if (number == null || number.equals("")) {
            ToastUtils.show("该地点没有电话", 3);
            return;
        }
        phoneNumber = number;
        // 17 is checked again in onRequestPermissionsResult
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The call is not made here; it waits for the user's answer.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 17);
        } else {
            ChhUtils.MakingCalls(this, phoneNumber);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 17) {
            // An empty grantResults, as when the dialog is cancelled, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChhUtils.MakingCalls(this, phoneNumber);
            } else {
                ToastUtils.show("请求权限被拒绝", 3);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the client in case no fix arrived before leaving, then releases the search object.
        mLocationClient.stop();
        poiSearch.destroy();
        super.onDestroy();
    }
}
