/*
 * Shows a car-violation service screen for the logged-in user. After the layout is bound, initData
 * fills in fixed texts and fetches the user's car summary by vehicle id. On success it shows the
 * car's photo, name and plate, and keeps the summary in a shared Bundle. Every click goes through
 * setOnClicks: back, opening the history screen with that Bundle, adding a car, calling the
 * service line behind a runtime permission check, and a confirm dialog that posts a reservation
 * via commiteyuyue. onRequestPermissionsResult places the call once the permission is granted.
 */
package com.gallevik.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.gallevik.model.ResonseInfo;
import com.gallevik.model.SimpleCar;
import com.gallevik.model.UserInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ConfirmDialog;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

public class WeiZhangActivity extends BaseActivity {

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
    /**
     * Read once, when the activity object is created. initData and the click handlers call
     * getData() on the login user, so a logged-in user must exist before this screen opens.
     */
    private UserInfo userInfo = CheHHApplication.getInstance().getLoginUser();
    private WaitingDialog dialog;
    /**
     * Shared between the fetch callback, which stores the car summary under "info", and the
     * history click, which adds "datas" and passes the whole Bundle on.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuwu);
        // Must come after setContentView, so that the bound views exist, and before initData,
        // which writes to them.
        ButterKnife.bind(this);

        initData();
    }


    private void initData() {
        bundle = new Bundle();
        dialog = new WaitingDialog(this);

        // This only switches to the bound-car layout. With no plate number the layout's own
        // default visibility stays as it is.
        if (userInfo.getData().getLicenseplatenumber() != null) {
            bindingCarLy.setVisibility(View.VISIBLE);
            noBindingCarLy.setVisibility(View.GONE);
        }

        topTitle.setText("车辆违章");
        topCommit.setVisibility(View.VISIBLE);
        fuwuThreeBt.setVisibility(View.VISIBLE);
        topCommit.setText("历史记录");
        fuwuTwoIcon.setBackgroundResource(R.mipmap.fuwu_lshigu_ziliao);
        fuwuTwoStr.setText("预约违章处理");
        fuwuThreeIcon.setBackgroundResource(R.mipmap.fuwu_wz);
        fuwuThreeStr.setText("车辆违章查询");
        mAboutFuwu.setText("关于易行车辆违章服务");
        mTheTermsOf.setText(getIntent().getStringExtra("datas"));

        // The vehicle id comes from the cached login user, not from the intent.
        HttpUtils.doGet(API.messageSimpleApi + "?vehicleid=" + userInfo.getData().getVehicleid(), new RequestListener() {
            @Override
            public void onStart() {
                // The waiting dialog is closed on both the success and error paths below.
                dialog.show();

            }

            @Override
            public void onSuccess(String response) {
                // The screen may be gone before the answer comes; Glide refuses a destroyed one.
                if (isDestroyed()) {
                    return;
                }
                SimpleCar simpleCar = new Gson().fromJson(response, SimpleCar.class);
                // Only code 1 with a non-null data block counts as a found car. A code of 1 with
                // null data goes to the not-bound branch just like any other code.
                if (simpleCar.getCode() == 1 && simpleCar.getData() != null) {
                    Glide.with(WeiZhangActivity.this).load(simpleCar.getData().getPhoto_addr()).fitCenter().into(carLogo);
                    carName.setText(simpleCar.getData().getCxname());
                    carNub.setText("车牌号:   " + simpleCar.getData().getLicenseplatenumber());
                    // Stored so the history screen opened from the top button receives the car
                    // summary.
                    bundle.putParcelable("info", simpleCar);

                } else {
                    ToastUtils.show("该用户还没有绑定车辆", 3);

                    // Hides the history button when no car was found, so history can't be opened
                    // for a missing car.
                    topCommit.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }

            @Override
            public void onError(String errorMsg) {
                dialog.dismiss();
                ToastUtils.show(errorMsg, 3);
                // A failed request also hides the history button, the same as having no car.
                topCommit.setVisibility(View.GONE);
            }
        }, true);

    }

    @OnClick({R.id.get_back, R.id.top_commit, R.id.binding_car, R.id.fuwu_phone, R.id.fuwu_two_bt})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.top_commit://查询历史记录
                // When the login user has no device id, the click does nothing.
                if (CheHHApplication.getInstance().getLoginUser().getData().getDeviceid() != null) {
                    bundle.putString("datas", "weizhang");
                    ChhUtils.SwitchActivity(this, HistoryActivity.class, bundle);
                }
                break;
            case R.id.binding_car:
                // Passes a null bundle, so the add-car screen starts with no extras.
                ChhUtils.SwitchActivity(this, AddCarOneActivity.class, null);
                break;

            case R.id.fuwu_phone:
                // On runtime-permission Android the call needs CALL_PHONE. Without it the code
                // only requests it with code 17, and the call is then placed in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 17);
                } else {
                    ChhUtils.MakingCalls(this, "0123-45678");
                }
                break;
            case R.id.fuwu_two_bt://点击预约违章处理
                // This local dialog shadows the WaitingDialog field, so dialog inside the listener
                // below means the ConfirmDialog.
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitles(CheHHApplication.getInstance().getLoginUser().getData().getLicenseplatenumber());
                dialog.setMessages("您是否要提交该违章处理请求?");
                dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        //预约违章处理。
                        commiteyuyue(CheHHApplication.getInstance().getLoginUser().getData().getVehicleid(), "7");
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
     * Posts vehicleid and type as form fields. The user only sees a success toast when the reply's
     * code is 1.
     */
    private void commiteyuyue(String vid, String type) {
        RequestMap map = new RequestMap();
        map.put("vehicleid", vid);//车辆ID
        map.put("type", type);//预约类型
        HttpUtils.doPost(API.all_appointmentApi, map, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                ResonseInfo info = new Gson().fromJson(response, ResonseInfo.class);
                if (info.getCode() == 1) {
                    ToastUtils.show("提交成功", 3);
                } else if (info.getDesc() != null) {
                    ToastUtils.show(info.getDesc(), 3);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Shows a fixed network message and ignores errorMsg, unlike the error handler in
                // initData.
                ToastUtils.show("网络连接错误", 3);
            }
        }, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made from the phone click is handled here. Other request codes are left
        // to super.
        if (requestCode == 17) {
            // An empty result array, which can come back when the request is interrupted, is
            // treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChhUtils.MakingCalls(this, "0123-45678");
                System.out.println("Yes");
            } else {
                ToastUtils.show("请求权限被拒绝", 3);
                System.out.println("No");
            }
        }

    }
}
