/*
 * Shows a report form, collects a typed address, a description, a device location fix and up to
 * nine photos, and posts them all to the server. initData wires the photo grid to the shared
 * static list Constant.tempSelectBitmap and starts Baidu location, either at once or from the
 * permission callback. MyLocationListener writes longitude, latitude and address, which the
 * location button and the submit checks then read. Submit runs four checks, then a ConfirmDialog
 * whose confirm calls commiteyuyue to build a multipart RequestMap. onDestroy stops location and
 * empties the shared photo list, so the next screen starts with no photos.
 */
package com.gallevik.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

public class ShiGuCommitDataActivity extends BaseActivity {
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.shigu_commit)
    Button shiguCommit;
    @Bind(R.id.noScrollgridview)
    GridView noScrollgridview;

    @Bind(R.id.shigu_add_photo)
    LinearLayout shiguAddPhoto;
    /**
     * Public static and decoded afresh from the add-picture mipmap on every initData call; nothing
     * in this class reads it back.
     */
    public static Bitmap bimap;
    @Bind(R.id.shigu_edtext)
    ClearEditText shiguEdtext;
    @Bind(R.id.shigu_address)
    ClearEditText shiguAddress;
    private GridAdapter adapter;
    private View parentView;
    /**
     * 权限
     **/
    private static final String CAMERA = "android.permission.CAMERA";
    /**
     * Request code for the camera permission; onRequestPermissionsResult matches it to open the
     * photo popup once the user grants access.
     */
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 17;
    WaitingDialog waitingDialog;
    @Bind(R.id.shigu_location)
    ImageView shiguLocation;
    //定位
    private MyLocationListener myListener;
    LocationClient mLocationClient;
    /**
     * Both coordinates start at -1 and mean "no location fix yet"; the submit handler refuses to
     * send while either one is still -1.
     */
    double longitude = -1;
    double latitude = -1;
    /**
     * Built by MyLocationListener from province, city, district, street and number; stays null
     * until the first fix arrives.
     */
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept in parentView because every photo popup uses it as the anchor
        // for showAtLocation.
        parentView = getLayoutInflater().inflate(R.layout.shigu_commit_data, null);
        setContentView(parentView);
        ButterKnife.bind(this);
        initData();


    }

    private void initData() {
        waitingDialog = new WaitingDialog(this);

        topTitle.setText("事故处理");
        bimap = BitmapFactory.decodeResource(
                getResources(),
                R.mipmap.icon_addpic_focused);

        adapter = new GridAdapter(this);
        // Loads the grid from the current contents of Constant.tempSelectBitmap before the grid is
        // attached.
        adapter.update();
        noScrollgridview.setAdapter(adapter);

        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A tap at an index equal to the list size lies past the last photo, so it opens
                // the picker popup. With 2 photos, position 2 opens the popup, while positions 0
                // and 1 open GalleryActivity with that index.
                if (position == Constant.tempSelectBitmap.size()) {
                    ChhUtils.photoPopWindow(ShiGuCommitDataActivity.this).showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                } else {
                    Intent intent = new Intent(ShiGuCommitDataActivity.this, GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });


        /*定位*/
        if (myListener == null) {
            myListener = new MyLocationListener();
        }
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
        }

        // The listener is registered before start() is called, in initLocation or in the
        // permission callback, so the first fix reaches it.
        mLocationClient.registerLocationListener(myListener);
        // On Android 6 and later, only fine location is checked, but two permissions are requested
        // under code 100. Fine location is at index 1, which is why the callback reads
        // grantResults[1].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断权限
            if (this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            } else {
                initLocation();
            }
        } else {
            initLocation();
        }
    }

    /**
     * Sets high-accuracy mode, bd09ll coordinates and address lookup, then starts the client.
     * Fixes are then delivered to MyLocationListener.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度 高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02 bd09ll
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setIgnoreKillProcess(false);//可选，默认true 定位同时是否需要 Kill 进程
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要

        mLocationClient.setLocOption(option);

        mLocationClient.start();

    }

    @OnClick({R.id.shigu_location, R.id.shigu_add_photo, R.id.shigu_commit, R.id.get_back})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.shigu_location:
                // Copies the last reverse-geocoded address into the field; before any fix this is
                // null.
                shiguAddress.setText(address);
                break;
            case R.id.shigu_add_photo:
                shiguAddPhoto.setVisibility(View.GONE);
                noScrollgridview.setVisibility(View.VISIBLE);

                // With the camera permission the picker opens here, else from the permission
                // callback once it is granted.
                if (ContextCompat.checkSelfPermission(this,
                        CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{CAMERA}, PERMISSION_CAMERA_REQUEST_CODE);
                } else {
                    ChhUtils.photoPopWindow(this).showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                }

                break;
            case R.id.shigu_commit:

                // The checks run in this order and stop at the first failure: address,
                // description, location fix, then at least one photo.
                if (!ChhUtils.isNotEmpty(shiguAddress.getText().toString())) {
                    ToastUtils.show("事故地址不能为空", 3);
                    return;
                }
                if (!ChhUtils.isNotEmpty(shiguEdtext.getText().toString())) {
                    ToastUtils.show("事故描述不能为空", 3);
                    return;
                }

                if (longitude == -1 || latitude == -1) {
                    ToastUtils.show("请定位您的位置以方便提供位置信息", 3);
                    return;
                }

                if (Constant.tempSelectBitmap.size() == 0) {
                    ToastUtils.show("请提供至少一张照片", 3);
                    return;
                }

                // Confirming sends the data through commiteyuyue and then closes the dialog;
                // cancelling only closes it.
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitles(CheHHApplication.getInstance().getLoginUser().getData().getLicenseplatenumber());
                dialog.setMessages("您是否要提交改救援请求?");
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
            case R.id.get_back:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because the camera request asks for a single
        // permission.
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChhUtils.photoPopWindow(ShiGuCommitDataActivity.this).showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            } else {
                //拒绝权限申请
                ToastUtils.show("请求权限被拒绝", 3);
            }
        }
        // Code 100 comes from the location request in initData; a denial leaves longitude and
        // latitude at -1, so submit stays blocked.
        if (requestCode == 100) {
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                initLocation();
            } else {

                ToastUtils.show("没有获取定位权限", 3);
            }
        }
    }

    /*事故数据提交*/
    private void commiteyuyue() {
        // The waiting dialog stays up until onSuccess or onError dismisses it.
        waitingDialog.showInfo("正在提交");
        RequestMap requestMap = new RequestMap();
        requestMap.put("vehicleid", CheHHApplication.getInstance().getLoginUser().getData().getVehicleid());
        requestMap.put("location", shiguAddress.getText().toString());
        requestMap.put("remark", shiguEdtext.getText().toString());
        // Coordinates are sent as plain decimal strings, for example 116.404 becomes "116.404".
        requestMap.put("longitude", longitude + "");
        requestMap.put("latitude", latitude + "");
        requestMap.put("type", "5");
        // Each photo is written to a file and sent under an indexed key: three photos give file0,
        // file1 and file2.
        for (int i = 0; i < Constant.tempSelectBitmap.size(); i++) {
            ImageItemInfo photo = Constant.tempSelectBitmap.get(i);
            requestMap.put("file" + i, ChhUtils.getBitmapFile(this, photo.getBitmap(), i));
        }
        HttpUtils.doPost(API.all_appointmentApi, requestMap, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                ResonseInfo model = new Gson().fromJson(response, ResonseInfo.class);
                // A code of 1 counts as success and closes the screen. Any other code keeps the
                // form open and shows the server's desc only when it is non-null.
                if (model.getCode() == 1) {
                    waitingDialog.dismiss();
                    ToastUtils.show("提交成功", 3);
                    finish();
                } else {
                    waitingDialog.dismiss();
                    if (model.getDesc() != null) {
                        ToastUtils.show(model.getDesc(), 3);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                waitingDialog.dismiss();
                ToastUtils.show("网络连接错误", 3);

            }
        }, true);
    }

    /**
     * Refreshes the grid on return, since GalleryActivity or the picker may have changed the
     * shared photo list.
     */
    @Override
    protected void onRestart() {
        adapter.update();
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Handles request code 1 and takes the thumbnail Bitmap from the "data" extra.
                // Once 9 photos are held, further results are dropped. The file is named after the
                // current time in milliseconds.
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
        // Stops location updates before the activity goes away, so the listener no longer writes
        // to this instance.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        // Empties the static list shared with the adapter and gallery, resets Constant.max, and
        // sends "data.broadcast.action" so any receivers can react.
        if (Constant.tempSelectBitmap.size() > 0) {
            Constant.tempSelectBitmap.clear();
            Constant.max = 0;
            Intent intent = new Intent("data.broadcast.action");
            sendBroadcast(intent);
            adapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    /**
     * Any exception thrown while reading the fix is caught and printed. In that case the
     * coordinates keep their previous values.
     */
    class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                if (mLocationClient != null) {
                    LogUtils.E(location.getCity());
                    LogUtils.E(location.getDistrict());
                    LogUtils.E(location.getLatitude() + "");
                    LogUtils.E(location.getLongitude() + "");
                    LogUtils.E(location.getAddress().city);


                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                    // Parts are joined with no separator, for example province + city + district +
                    // street + number.
                    address = location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNumber();
                } else {

                    ToastUtils.show("定位失败", 3);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
