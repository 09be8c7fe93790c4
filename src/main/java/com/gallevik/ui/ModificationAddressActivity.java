/*
 * Edits an existing delivery address or creates a new one, and can fill the region and street
 * fields from the device location. The "isedit" intent flag decides whether the fields are
 * prefilled from the parcelled address under "datas". On commit, the same flag decides whether the
 * form is posted to the update API with that address id or to the add API. The location client is
 * created and its listener registered in onCreate, started by the location icon, and unregistered
 * and stopped in onDestroy. The listener writes into the form and dismisses the dialog, and both
 * back paths ask for confirmation before leaving.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.gallevik.app.R;
import com.gallevik.model.AddressInfo;
import com.gallevik.model.ResonseInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

public class ModificationAddressActivity extends BaseActivity {
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.mod_the_consignee)
    ClearEditText modTheConsignee;
    @Bind(R.id.mod_phone_number)
    ClearEditText modPhoneNumber;
    @Bind(R.id.mod_region)
    ClearEditText modRegion;
    @Bind(R.id.mob_detail_address)
    ClearEditText mobDetailAddress;
    @Bind(R.id.top_commit)
    Button topCommit;
    @Bind(R.id.location)
    ImageView location;

    /**
     * Set once from the intent. When it is true, ads must be set, because insertorupdate reads its
     * id.
     */
    private Boolean isedit;
    private AddressInfo.DataBean ads;

    /**
     * Only used for the locating progress; save requests do not show it.
     */
    WaitingDialog dialog;

    LocationClient mLocationClient;
    MyLocationListener myListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modification_address);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        dialog = new WaitingDialog(this);
        topCommit.setVisibility(View.VISIBLE);
        topTitle.setText("收货地址");
        isedit = getIntent().getBooleanExtra("isedit", false);
        if (isedit) {
            // When isedit is true, a parcelled address under "datas" is required, because its
            // getters are called straight away.
            ads = getIntent().getParcelableExtra("datas");
            modTheConsignee.setText(ads.getName());
            modPhoneNumber.setText(ads.getTelephone());
            mobDetailAddress.setText(ads.getAddress());
            modRegion.setText(ads.getDistict());
        }

        // The null checks keep a single listener and a single client per activity if initData runs
        // again.
        if (myListener == null) {
            myListener = new MyLocationListener();
        }
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
        }
        mLocationClient.registerLocationListener(myListener);
    }

    @OnClick({R.id.get_back, R.id.top_commit, R.id.location})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.location://定位
                initLocation();
                break;
            case R.id.get_back:
                ChhUtils.hintIsSave(this, "提示", "该收货地址没有保存确定退出吗?");
                break;

            // The activity finishes once the server has saved the address.
            case R.id.top_commit:
                insertorupdate();
                break;
        }
    }

    public void insertorupdate() {

        String surl = "";

        RequestMap parmes = new RequestMap();
        if (isedit) {
            surl = API.updateaddressApi;
            // rid identifies the existing address for the update API; the add path sends no id.
            parmes.put("rid", ads.getId());
        } else {
            surl = API.addgoodadrressApi;
        }
        // The four inputs are sent in both modes, read as text at the moment of commit.
        parmes.put("telephone", modPhoneNumber.getText().toString());
        parmes.put("distict", modRegion.getText().toString());
        parmes.put("address", mobDetailAddress.getText().toString());
        parmes.put("name", modTheConsignee.getText().toString());
        HttpUtils.doPost(surl, parmes, new RequestListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String arg0) {
                // A ResonseInfo code of 1 counts as saved. Any other code, or a network error,
                // shows the same failure toast.
                if (new Gson().fromJson(arg0, ResonseInfo.class).getCode() == 1) {
                    finish();
                } else {
                    ToastUtils.show("保存失败", 3);
                }
            }

            @Override
            public void onError(String arg0) {
                ToastUtils.show("保存失败", 3);
            }
        }, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent arg1) {
        // The back key shows the save prompt instead of leaving. super.onKeyDown is not called,
        // and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ChhUtils.hintIsSave(this, "提示", "该收货地址没有保存确定退出吗?");
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Unregistering the listener first stops it from receiving further fixes, and stop then
        // ends location requests.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    private void initLocation() {
        dialog.showInfo("正在定位");
        LocationClientOption option = new LocationClientOption();
        // Sets high accuracy with GPS on, bd09ll coordinates and address lookup, so the fix
        // delivered to the listener can include province, city, district and street.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        // start begins locating; the result goes to MyLocationListener, which dismisses the
        // dialog.
        mLocationClient.start();
    }

    class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                if (null != mLocationClient) {
                    // A field is only overwritten when its leading part is known, so a fix with no
                    // province leaves the region as typed.
                    if (location.getProvince() != null) {
                        // The parts are joined with no separator, and a missing city or district
                        // becomes empty. For example, province "P", city null and district "D"
                        // give "PD".
                        modRegion.setText(location.getProvince() + orEmpty(location.getCity()) + orEmpty(location.getDistrict()));
                    }
                    if (location.getStreet() != null) {
                        mobDetailAddress.setText(location.getStreet() + orEmpty(location.getStreetNumber()));
                    }
                }
                // The dialog is dismissed whether or not any address part came back, which ends
                // the progress started in initLocation.
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String orEmpty(String s) {
            return s == null ? "" : s;
        }
    }
}
