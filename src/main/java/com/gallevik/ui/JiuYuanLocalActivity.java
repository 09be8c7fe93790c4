/*
 * Runs an emergency-rescue request form: the user types or auto-fills a rescue address, adds
 * photos and submits them with the vehicle id and coordinates in a multipart POST. Photos live in
 * the shared static list Constant.tempSelectBitmap. The camera result appends to it, the grid's
 * tap handler indexes into it, submission reads it as file0, file1 and so on, and onDestroy clears
 * it. A Baidu LocationClient, started once location permission is present, keeps overwriting
 * longitude, latitude and address through MyLocationListener. The locate button copies the latest
 * address into the text field.
 */
package com.gallevik.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gallevik.adapter.GridAdapter;
import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.ImageItemInfo;
import com.gallevik.model.ResonseInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.Constant;
import com.gallevik.utils.FileUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.LogUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.gallevik.view.ConfirmDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

import java.io.File;

/**
 * 紧急救援
 */
public class JiuYuanLocalActivity extends BaseActivity {
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.jiuyuan_address)
    ClearEditText jiuyuanAddress;
    @Bind(R.id.jiuyuan_location)
    ImageView jiuyuanLocation;
    @Bind(R.id.jiuyuan_add_photo)
    LinearLayout jiuyuanAddPhoto;
    @Bind(R.id.jiuyuan_commit)
    Button jiuyuanCommit;
    @Bind(R.id.noScrollgridview)
    GridView noScrollgridview;
    /**
     * Kept as the anchor view for the photo popup shown at the bottom of the screen.
     */
    private View parentView;
    private GridAdapter adapter;
    /**
     * Static, so it outlives this activity; initData sets it to the decoded
     * R.mipmap.icon_addpic_focused bitmap.
     */
    public static Bitmap bimap;
    LocationClient mLocationClient;
    /**
     * Latest address from the location listener; null until the first fix arrives.
     */
    private String address;
    private MyLocationListener myListener;

    /**
     * -1 marks that no fix has arrived yet; commiteyuyue leaves out both coordinates while either
     * is still -1.
     */
    double longitude = -1;
    double latitude = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept in parentView so popups can anchor to it. ButterKnife.bind
        // must follow setContentView because it looks the views up in the content.
        parentView = getLayoutInflater().inflate(R.layout.jiu_yuan_local, null);
        setContentView(parentView);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        topTitle.setText("紧急救援");
        bimap = BitmapFactory.decodeResource(
                getResources(),
                R.mipmap.icon_addpic_focused);
        adapter = new GridAdapter(this);
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A position equal to the list size is one past the last selected photo and opens
                // the photo popup. For example, with 2 photos, taps on 0 and 1 open
                // GalleryActivity with that index as "ID", and a tap on 2 opens the popup.
                if (position == Constant.tempSelectBitmap.size()) {
                    ChhUtils.photoPopWindow(JiuYuanLocalActivity.this).showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                } else {
                    Intent intent = new Intent(JiuYuanLocalActivity.this,
                            GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
//定位
        if (myListener == null) {
            myListener = new MyLocationListener();
        }
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
        }
        mLocationClient.registerLocationListener(myListener);
        // On API 23 and up only the fine-location grant is checked, but the request also asks for
        // READ_PHONE_STATE, and the answer returns with code 100. Below API 23 permissions come
        // with installation, so location starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.READ_PHONE_STATE",
                        Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            } else {
                initLocation();
            }
        } else {
            initLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 17 is the camera request from the add-photo button; on grant it shows the same
        // popup that opens when the permission is already held.
        if (requestCode == 17) {//权限回调
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChhUtils.photoPopWindow(this).showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            } else {
                ToastUtils.show("请求权限被拒绝", 3);
            }
        }
        if (requestCode == 100) {//权限回调
            // Index 1 is checked because ACCESS_FINE_LOCATION is the second entry of the code-100
            // request, so a refused READ_PHONE_STATE at index 0 does not block location.
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            } else {
                ToastUtils.show("没有获取定位权限", 3);
            }
        }
    }

    @OnClick({R.id.get_back, R.id.jiuyuan_location, R.id.jiuyuan_add_photo, R.id.jiuyuan_commit})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.jiuyuan_location:
                // Copies whatever the listener last stored; address is null before any fix.
                jiuyuanAddress.setText(address);
                break;
            case R.id.jiuyuan_add_photo:
                // The add-photo row hides itself and reveals the grid before the permission check,
                // so it can only be tapped once per screen.
                jiuyuanAddPhoto.setVisibility(View.GONE);
                noScrollgridview.setVisibility(View.VISIBLE);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 17);
                } else {
                    ChhUtils.photoPopWindow(this).showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.jiuyuan_commit:
                // The title is the logged-in user's license plate number. Confirm submits through
                // commiteyuyue and then dismisses the dialog; cancel only dismisses it.
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitles(CheHHApplication.getInstance().getLoginUser().getData().getLicenseplatenumber());
                dialog.setMessages(getResources().getString(R.string.submit_tishi));
                dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        commiteyuyue();
                        dialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });
                break;

        }

    }

    /**
     * Builds and posts the request. vehicleid is always sent. An empty address field shows a toast
     * and returns without sending. Coordinates are added only when both came from a fix; without
     * one the user is warned, but submission still goes ahead. type is fixed at "6". Each photo i
     * is written to a file and put under "file"+i, so two photos give file0 and file1.
     */
    private void commiteyuyue() {
        RequestMap params = new RequestMap();
        params.put("vehicleid", CheHHApplication.getInstance().getLoginUser().getData().getVehicleid());
        if (ChhUtils.isNotEmpty(jiuyuanAddress.getText().toString())) {
            params.put("location", jiuyuanAddress.getText().toString());
            if (-1 != longitude && -1 != latitude) {
                params.put("longitude", longitude + "");
                params.put("latitude", latitude + "");
            } else {
                ToastUtils.show("请定位您的位置以方便提供位置信息", 3);
            }
        } else {
            ToastUtils.show("救援地址不能为空", 3);
            return;
        }
        params.put("type", "6");
        for (int i = 0; i < Constant.tempSelectBitmap.size(); i++) {
            ImageItemInfo bit = Constant.tempSelectBitmap.get(i);
            File newFile = ChhUtils.getBitmapFile(JiuYuanLocalActivity.this, bit.getBitmap(), i);
            params.put("file" + i, newFile);
        }
        HttpUtils.doPost(API.all_appointmentApi, params, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                ResonseInfo info = new Gson().fromJson(response, ResonseInfo.class);
                // Only code 1 counts as success and closes the form. Any other code shows the
                // response's desc, or nothing when desc is null.
                if (info.getCode() == 1) {
                    ToastUtils.show("提交成功", 3);
                    finish();
                } else {
                    if (info.getDesc() != null) {
                        ToastUtils.show(info.getDesc(), 3);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show("网络连接错误", 3);
            }
        }, true);

    }

    /**
     * Needs mLocationClient created and the listener registered, as initData does first. start()
     * then delivers fixes to MyLocationListener until onDestroy stops the client.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度,默认值gcj02
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setOpenGps(true);// 打开gps
        option.setIgnoreKillProcess(false);// 退出时销毁定位
        option.setEnableSimulateGps(false);// 返回的定位结果是否是模拟定位结果
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    //定位函数
    class MyLocationListener implements BDLocationListener {
        /**
         * Each callback overwrites longitude, latitude and address with the newest fix, but only
         * while mLocationClient is set. Any exception while reading the location is printed and
         * swallowed, which keeps the previous values.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            try {
                if (null != mLocationClient) {
                    LogUtils.E("onLocationChanged", "city: " + bdLocation.getCity());
                    LogUtils.E("onLocationChanged", "district: " + bdLocation.getDistrict());
                    LogUtils.E("onLocationChanged", "district: " + bdLocation.getLatitude());
                    LogUtils.E("onLocationChanged", "district: " + bdLocation.getLongitude());
                    LogUtils.E("onLocationChanged", "district: " + bdLocation.getAddress());
                    longitude = bdLocation.getLongitude();
                    latitude = bdLocation.getLatitude();
                    // Joins province, city, district, street and street number with no separators.
                    address = bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getStreetNumber();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    protected void onRestart() {
        // Refreshes the grid adapter each time the activity comes back from being stopped, for
        // example after GalleryActivity, before the base class runs.
        adapter.update();
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Request code 1 results carry a bitmap in the "data" extra. It is saved to a file
                // named after the current time in milliseconds. It is appended only while fewer
                // than 9 photos are held and the result is RESULT_OK. Other request codes are
                // ignored.
                if (Constant.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK) {
                    String fileName = String.valueOf(System.currentTimeMillis());
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    FileUtils.saveBitmap(bm, fileName);
                    ImageItemInfo takePhoto = new ImageItemInfo();
                    takePhoto.setBitmap(bm);
                    Constant.tempSelectBitmap.add(takePhoto);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Shared photo state is reset only if photos were added: the list is cleared, Constant.max
        // returns to 0 and a "data.broadcast.action" broadcast is sent. The location listener is
        // then unregistered and the client stopped before super.onDestroy.
        if (Constant.tempSelectBitmap.size() > 0) {
            Constant.tempSelectBitmap.clear();
            Constant.max = 0;
            Intent intent = new Intent("data.broadcast.action");
            sendBroadcast(intent);
            adapter.notifyDataSetChanged();
        }
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }
}
