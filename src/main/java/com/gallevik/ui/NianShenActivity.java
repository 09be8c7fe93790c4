/*
 * Screen for the vehicle inspection service. On creation it binds its views, fills fixed titles
 * and the terms text passed in the intent extra "datas", and requests the logged-in user's vehicle
 * summary to show the car's photo, name and plate. The reply also stores the summary in a Bundle
 * kept as a field, and the history button later adds a marker to that same Bundle before opening
 * HistoryActivity, so history gets the car info only if the request succeeded first. Clicks from
 * five views arrive at setOnClicks; the phone button may go through a runtime permission request
 * whose answer comes back in onRequestPermissionsResult.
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

/**
 * 车辆年审预约界面
 */
public class NianShenActivity extends BaseActivity {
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
    @Bind(R.id.about_fuwu)
    TextView mAboutFuwu;
    @Bind(R.id.the_terms_of)
    TextView mTheTermsOf;

    private Bundle bundle;
    /**
     * Read once when the activity object is built, so it reflects the login at that moment; the
     * click handlers instead read the current login user from the application on each tap.
     */
    private UserInfo userInfo = CheHHApplication.getInstance().getLoginUser();
    private WaitingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuwu);
        // Binding has to come after setContentView, since the views are looked up in the content
        // just set, and before initData, which writes to them.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        bundle = new Bundle();
        dialog = new WaitingDialog(this);
        // Only a non-null plate switches to the bound-car layout; with a null plate the two
        // layouts keep whatever visibility the layout file gives them.
        if (userInfo.getData().getLicenseplatenumber() != null) {
            bindingCarLy.setVisibility(View.VISIBLE);
            noBindingCarLy.setVisibility(View.GONE);
        }
        topTitle.setText("车辆年审");

        topCommit.setVisibility(View.VISIBLE);
        topCommit.setText("历史记录");
        fuwuTwoIcon.setBackgroundResource(R.mipmap.fuwu_lshigu_ziliao);
        fuwuTwoStr.setText("预约年审服务");
        mAboutFuwu.setText("关于车哈哈车辆年审服务");
        mTheTermsOf.setText(getIntent().getStringExtra("datas"));
        //初始化绑定车辆信息
        HttpUtils.doGet(API.messageSimpleApi+"?vehicleid="+userInfo.getData().getVehicleid(), new RequestListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(String jsons) {
                // The screen may be gone before the answer comes; Glide refuses a destroyed one.
                if (isDestroyed()) {
                    return;
                }
                SimpleCar simpleCar = new Gson().fromJson(jsons,SimpleCar.class);
                // A code of 1 with data present counts as success; any other code, or missing
                // data, is treated as no bound car and hides the history button, as the error path
                // does.
                if (simpleCar.getCode()==1&&simpleCar.getData()!=null){
                    //加载车辆图像到ImageVeiw
                    Glide.with(NianShenActivity.this).load(simpleCar.getData().getPhoto_addr()).fitCenter().into(carLogo);
                    carName.setText(simpleCar.getData().getCxname());
                    carNub.setText("车牌号:   " + simpleCar.getData().getLicenseplatenumber());
                    // Stored under "info" for HistoryActivity, which receives this bundle when the
                    // history button is tapped.
                    bundle.putParcelable("info",simpleCar);
                }else {
                    ToastUtils.show("该用户还没有绑定车辆",3);
                    topCommit.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
                ToastUtils.show(msg, 3);
                topCommit.setVisibility(View.GONE);
            }
        },true);
    }

    @OnClick({R.id.get_back, R.id.top_commit, R.id.binding_car, R.id.fuwu_phone, R.id.fuwu_two_bt})
    void setOnClicks(View view){
        switch (view.getId()){
            //返回
            case R.id.get_back:
                finish();
                break;
            //预约服务
            case R.id.fuwu_two_bt:
                // Booking is allowed only when the login user has a device id, not a plate number,
                // so a user with a plate but no device still gets the no-car message.
                if (CheHHApplication.getInstance().getLoginUser().getData().getDeviceid()!=null){
                    ChhUtils.SwitchActivity(this, NianShenShopActivity.class,null);
                }else {
                    ToastUtils.show("该用户还没有绑定车辆",3);
                }
                break;
            //绑定车辆
            case R.id.binding_car:
                ChhUtils.SwitchActivity(this,AddCarOneActivity.class,null);
                break;
            //历史记录
            case R.id.top_commit:
                // With no device id the tap does nothing and shows no message.
                if (CheHHApplication.getInstance().getLoginUser().getData().getDeviceid()!=null){
                    //标记从年审进入
                    bundle.putString("datas","nianshen");
                    ChhUtils.SwitchActivity(this,HistoryActivity.class,bundle);
                }
                break;
            //打电话
            case R.id.fuwu_phone:
                // Without the call permission the dial is deferred: the request uses code 17, and
                // onRequestPermissionsResult dials the same number once that code comes back
                // granted.
                if(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ){
                    ActivityCompat.requestPermissions(this,new String[]{ Manifest.permission.CALL_PHONE },17);
                }else {
                    ChhUtils.MakingCalls(this,"0000-00000");
                }
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results tagged 17 are handled, matching the request in setOnClicks; an empty
        // grantResults counts as a denial.
        if (requestCode == 17) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChhUtils.MakingCalls(this,"0000-00000");
                System.out.println("Yes");
            } else {
                ToastUtils.show("请求权限被拒绝",3);
                System.out.println("No");
            }
        }
    }
}
