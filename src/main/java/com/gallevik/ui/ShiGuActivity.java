/*
 * Shows the accident-handling service page: a header with a history button, the user's car card,
 * and three service rows (phone, submit scene data, accident guide). On creation it fills the
 * fixed texts and takes the terms text from the launching intent. It then requests the car summary
 * for the logged-in user's vehicle id, showing a waiting dialog until the answer arrives. Clicks
 * are routed by view id; the phone row asks for the call permission first and finishes the call in
 * onRequestPermissionsResult.
 */
package com.gallevik.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.SimpleCar;
import com.gallevik.model.UserInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

public class ShiGuActivity extends BaseActivity {
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_commit)
    Button topCommit;
    @Bind(R.id.car_logo)
    ImageView carLogo;
    @Bind(R.id.car_name)
    TextView carName;
    @Bind(R.id.car_nub)
    TextView carNub;
    /**
     * Shared by the car request and the history button: a successful response stores the car
     * summary under "info", and the history tap adds "datas" before passing the bundle on.
     */
    private Bundle bundle;
    @Bind(R.id.binding_car_ly)
    LinearLayout bindingCarLy;
    @Bind(R.id.binding_car)
    Button bindingCar;
    @Bind(R.id.no_binding_car_ly)
    LinearLayout noBindingCarLy;
    @Bind(R.id.fuwu_phone)
    LinearLayout fuwuPhone;
    @Bind(R.id.fuwu_two_icon)
    ImageView fuwuTwoIcon;
    @Bind(R.id.fuwu_two_str)
    TextView fuwuTwoStr;
    @Bind(R.id.fuwu_two_bt)
    LinearLayout fuwuTwoBt;
    @Bind(R.id.fuwu_three_icon)
    ImageView fuwuThreeIcon;
    @Bind(R.id.fuwu_three_str)
    TextView fuwuThreeStr;
    @Bind(R.id.fuwu_three_bt)
    LinearLayout fuwuThreeBt;
    @Bind(R.id.about_fuwu)
    TextView mAboutFuwu;
    @Bind(R.id.the_terms_of)
    TextView mTheTermsOf;
    private WaitingDialog dialog;

    /**
     * Read once when the screen object is constructed, before onCreate; the click checks below
     * re-read the login user from the application instead.
     */
    private UserInfo userInfo = CheHHApplication.getInstance().getLoginUser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuwu);
        // Binding comes first, since initData writes to the bound views at once.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        bundle = new Bundle();
        dialog = new WaitingDialog(this);
        // Switches to the car card only when a plate number exists; otherwise the visibilities set
        // in the layout stay as they are.
        if (userInfo.getData().getLicenseplatenumber() != null) {
            bindingCarLy.setVisibility(View.VISIBLE);
            noBindingCarLy.setVisibility(View.GONE);
        }
        topTitle.setText("事故处理");
        topCommit.setVisibility(View.VISIBLE);
        topCommit.setText("历史记录");
        fuwuTwoIcon.setBackgroundResource(R.mipmap.fuwu_lshigu_ziliao);
        fuwuTwoStr.setText("提交现场资料");
        fuwuThreeBt.setVisibility(View.VISIBLE);
        fuwuThreeIcon.setBackgroundResource(R.mipmap.fuwu_lshigu_zhinan);
        fuwuThreeStr.setText("事故指南说明");
        mAboutFuwu.setText("关于安途事故处理服务");
        // Text comes from the "datas" extra of the starting intent; if it was not supplied,
        // getStringExtra returns null.
        mTheTermsOf.setText(getIntent().getStringExtra("datas"));
        HttpUtils.doGet(API.messageSimpleApi + "?vehicleid=" + userInfo.getData().getVehicleid(), new RequestListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(String t) {
                // The screen may be gone before the answer comes; Glide refuses a destroyed one.
                if (isDestroyed()) {
                    return;
                }
                SimpleCar simpleCar = new Gson().fromJson(t, SimpleCar.class);
                // A code of 1 with non-null data fills the car card; anything else is treated as
                // no bound car, and the history button is hidden.
                if (simpleCar.getCode() == 1 && simpleCar.getData() != null) {
                    Glide.with(ShiGuActivity.this).load(simpleCar.getData().getPhoto_addr()).fitCenter().into(carLogo);
                    carName.setText(simpleCar.getData().getCxname());
                    carNub.setText("车牌号:   " + simpleCar.getData().getLicenseplatenumber());
                    bundle.putParcelable("info", simpleCar);
                } else {
                    ToastUtils.show("该用户还没有绑定车辆", 3);
                    topCommit.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }

            @Override
            public void onError(String err) {
                // Dismisses the dialog before showing the error and hides the history button, as
                // for a missing car.
                dialog.dismiss();
                ToastUtils.show(err, 3);
                topCommit.setVisibility(View.GONE);
            }
        }, true);
    }

    @OnClick({R.id.get_back, R.id.top_commit, R.id.binding_car, R.id.fuwu_phone, R.id.fuwu_two_bt, R.id.fuwu_three_bt})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.top_commit:
                // History opens only when the user has a device id; otherwise the tap does
                // nothing.
                if (CheHHApplication.getInstance().getLoginUser().getData().getDeviceid() != null) {
                    bundle.putString("datas", "shigu");
                    ChhUtils.SwitchActivity(this, HistoryActivity.class, bundle);
                }
                break;
            case R.id.binding_car:
                ChhUtils.SwitchActivity(this, AddCarOneActivity.class, null);
                break;
            case R.id.fuwu_phone:
                // Request code 17 must match the check in onRequestPermissionsResult, which places
                // the call once the user grants the permission.
                if (ContextCompat.checkSelfPermission(ShiGuActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//权限被拒绝
                    ActivityCompat.requestPermissions(ShiGuActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 17);
                } else {
                    ChhUtils.MakingCalls(this, "0000-12345");
                }
                break;
            case R.id.fuwu_two_bt:
                // Without a device id the submit-data screen is not opened and the same no-car
                // message is shown.
                if (CheHHApplication.getInstance().getLoginUser().getData().getDeviceid() != null) {
                    ChhUtils.SwitchActivity(this, ShiGuCommitDataActivity.class, null);
                } else {
                    ToastUtils.show("该用户还没有绑定车辆", 3);
                }
                break;
            case R.id.fuwu_three_bt:
                ChhUtils.SwitchActivity(this, AccidentGuideActivity.class, null);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 17) {
            // An empty result array, as when the request is cancelled, falls to the denied branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限被允许
                ChhUtils.MakingCalls(ShiGuActivity.this, "0000-12345");
                System.out.println("Yes");
            } else {
                //提示权限被拒绝
                ToastUtils.show("请求权限被拒绝", 3);
                System.out.println("No");
            }
        }
    }
}
