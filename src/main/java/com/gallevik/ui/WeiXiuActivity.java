/*
 * Vehicle-repair screen that shows the logged-in user's car and links to history, repair shops,
 * car binding and a service phone call. onCreate binds the views, then initData sets the fixed
 * texts, chooses the bound-car panel from the user's plate number and requests the car summary by
 * vehicle id. The success callback fills the car views and stores the parsed SimpleCar in the
 * shared bundle, which the history click later forwards. The phone click asks for CALL_PHONE with
 * request code 17, and onRequestPermissionsResult places the call once that permission is granted.
 */
package com.gallevik.ui;

import android.Manifest;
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

public class WeiXiuActivity extends BaseActivity {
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
    @Bind(R.id.fuwu_three_str)
    TextView fuwuThreeStr;
    @Bind(R.id.fuwu_two_bt)
    LinearLayout fuwuTwoBt;
    @Bind(R.id.fuwu_three_bt)
    LinearLayout fuwuThreeBt;
    @Bind(R.id.about_fuwu)
    TextView mAboutFuwu;
    @Bind(R.id.the_terms_of)
    TextView mTheTermsOf;
    /**
     * The bundle is created in initData and receives "info" from the network callback and "datas"
     * from the history click. If history is tapped before the response arrives, "info" is absent.
     */
    private Bundle bundle;

    /**
     * Read once when the activity object is constructed, before onCreate. The click handlers
     * instead re-read the login user each time.
     */
    private UserInfo userInfo = CheHHApplication.getInstance().getLoginUser();
    /**
     * Shown in onStart, and dismissed on the error path and at the end of a normal success.
     */
    private WaitingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuwu);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        bundle = new Bundle();
        dialog = new WaitingDialog(this);
        // Swaps to the bound-car panel only when a plate number exists. Otherwise both panels keep
        // the visibility the layout gave them.
        if (userInfo.getData().getLicenseplatenumber() != null) {
            bindingCarLy.setVisibility(View.VISIBLE);
            noBindingCarLy.setVisibility(View.GONE);
        }
        topTitle.setText("车辆维修");
        topCommit.setText("历史记录");
        mAboutFuwu.setText("关于车哈哈车辆维修服务");
        // The terms text is taken unchanged from the Intent extra "datas".
        mTheTermsOf.setText(getIntent().getStringExtra("datas"));
        topCommit.setVisibility(View.VISIBLE);
        // The vehicle id is appended as a query parameter, so the request targets the current
        // user's vehicle.
        HttpUtils.doGet(API.messageSimpleApi + "?vehicleid=" + userInfo.getData().getVehicleid(), new RequestListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(String response) {
                // The screen may be gone before the answer comes; Glide refuses a destroyed one.
                if (isDestroyed()) {
                    return;
                }
                SimpleCar car = new Gson().fromJson(response, SimpleCar.class);
                // Success requires code 1 and a non-null data object. Any other code, or missing
                // data, shows the no-car toast and hides the history button.
                if (car.getCode() == 1 && car.getData() != null) {
                    Glide.with(WeiXiuActivity.this)
                            .load(car.getData().getPhoto_addr()).fitCenter()
                            .into(carLogo);
                    carName.setText(car.getData().getCxname());
                    carNub.setText("车牌号: " + "  " + car.getData().getLicenseplatenumber());
                    // The whole parsed object is stored so that HistoryActivity can receive it
                    // through the bundle.
                    bundle.putParcelable("info", car);
                } else {
                    ToastUtils.show("该用户还没有绑定车辆", 3);
                    topCommit.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }

            @Override
            public void onError(String errorMsg) {
                dialog.dismiss();
                ToastUtils.show(errorMsg, 3);
                // History is hidden on failure too, so it stays reachable only after a successful
                // load.
                topCommit.setVisibility(View.GONE);
            }
        }, true);
    }

    /**
     * Five ids share this handler, and the switch on view id picks the action for each.
     */
    @OnClick({R.id.get_back, R.id.top_commit, R.id.fuwu_two_bt, R.id.binding_car, R.id.fuwu_phone})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.top_commit:
                // History opens only when the current login has a device id. Without one, the tap
                // does nothing and shows no message.
                if (CheHHApplication.getInstance().getLoginUser().getData().getDeviceid() != null) {
                    // Adds a "datas" marker next to any stored "info" before the bundle goes to
                    // HistoryActivity.
                    bundle.putString("datas", "weixiu");
                    ChhUtils.SwitchActivity(WeiXiuActivity.this, HistoryActivity.class, bundle);
                }
                break;

            case R.id.fuwu_two_bt:
                // Uses the same device-id check as history, but shows a toast when the check
                // fails.
                if (CheHHApplication.getInstance().getLoginUser().getData().getDeviceid() != null) {
                    ChhUtils.SwitchActivity(WeiXiuActivity.this, WeiXiuShopActivity.class, null);
                } else {
                    ToastUtils.show("该用户还没有绑定车辆", 3);
                }
                break;

            case R.id.binding_car:
                // Car binding opens without any check, so it is reachable whether or not a car is
                // bound.
                ChhUtils.SwitchActivity(WeiXiuActivity.this, AddCarOneActivity.class, null);
                break;
            case R.id.fuwu_phone:
                // Runtime permission check. Request code 17 must match the code tested in
                // onRequestPermissionsResult, or the result will not trigger the call.
                if (ContextCompat.checkSelfPermission(WeiXiuActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(WeiXiuActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 17);
                } else {
                    // When the permission is already held, the call starts directly, without a
                    // round trip through the permission dialog.
                    ChhUtils.MakingCalls(WeiXiuActivity.this, "0000-00000");
                }
                break;

            default:
                break;

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 17 is handled here. Other codes reach only the superclass.
        if (requestCode == 17) {
            //判断是否执行已经授权 //打电话
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChhUtils.MakingCalls(WeiXiuActivity.this, "0000-00000");
            } else {
                // This branch handles a denial, and also the empty results array that Android
                // delivers when the request is interrupted.
                ToastUtils.show("请求权限被拒绝", 3);
            }
        }
    }
}
