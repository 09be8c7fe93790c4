/*
 * Insurance service screen for the logged-in user's vehicle. initData shows the bound-car or
 * unbound layout based on the cached login user and sets fixed texts. It also requests a vehicle
 * summary, whose result fills the car card and is stored in the shared bundle. Clicks in
 * setOnClicks then open history, car binding, company selection or a phone call. History receives
 * that same bundle, so it carries the summary only if the request succeeded first. Calling needs
 * CALL_PHONE, which is requested at runtime and resumed in onRequestPermissionsResult.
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

public class BaoXianActivity extends BaseActivity {

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_commit)
    Button topCommit;
    @Bind(R.id.fuwu_two_str)
    TextView fuwuTwoStr;
    @Bind(R.id.car_logo)
    ImageView carLogo;
    @Bind(R.id.car_name)
    TextView carName;
    @Bind(R.id.car_nub)
    TextView carNub;
    @Bind(R.id.binding_car_ly)
    LinearLayout bindingCarLy;
    @Bind(R.id.fuwu_phone)
    LinearLayout fuwuPhone;
    @Bind(R.id.fuwu_two_icon)
    ImageView fuwuTwoIcon;
    @Bind(R.id.fuwu_two_bt)
    LinearLayout fuwuTwoBt;
    @Bind(R.id.binding_car)
    Button bindingCar;
    @Bind(R.id.no_binding_car_ly)
    LinearLayout noBindingCarLy;
    @Bind(R.id.about_fuwu)
    TextView mAboutFuwu;
    @Bind(R.id.the_terms_of)
    TextView mTheTermsOf;
    /**
     * Created in initData, given the car summary under "info" on a successful load and "datas" on
     * a history click, then passed to HistoryActivity.
     */
    private Bundle bundle;
    private WaitingDialog dialog;
    /**
     * Read once when the instance is built; setOnClicks instead asks the application again on each
     * click.
     */
    private UserInfo userInfo=CheHHApplication.getInstance().getLoginUser();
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
        // With a plate number the car card is shown; otherwise the two blocks keep their
        // visibility from the layout.
        if(userInfo.getData().getLicenseplatenumber()!=null){
            bindingCarLy.setVisibility(View.VISIBLE);
            noBindingCarLy.setVisibility(View.GONE);
        }
        topTitle.setText("车辆保险");
        topCommit.setVisibility(View.VISIBLE);
        topCommit.setText("历史记录");
        fuwuTwoIcon.setBackgroundResource(R.mipmap.fuwu_lshigu_ziliao);
        fuwuTwoStr.setText("预约保险办理");
        mAboutFuwu.setText("关于车哈哈车辆保险服务");
        // The terms text comes from the launching intent's "datas" extra.
        mTheTermsOf.setText(getIntent().getStringExtra("datas"));
        // The vehicle id goes in the query string; the waiting dialog opens in onStart and is
        // dismissed on success or error.
        HttpUtils.doGet(API.messageSimpleApi+"?vehicleid="+userInfo.getData().getVehicleid(), new RequestListener() {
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
                SimpleCar info=new Gson().fromJson(response,SimpleCar.class);
                // Only code 1 with data counts as a bound car; any other answer hides the history
                // button, as a network error does.
                if(info.getCode()==1&&info.getData()!=null){
                    Glide.with(BaoXianActivity.this).load(info.getData().getPhoto_addr()).fitCenter().into(carLogo);
                    carName.setText(info.getData().getCxname());
                    carNub.setText("车牌号:   "+info.getData().getLicenseplatenumber());
                    // Stored so a later history click passes the summary along.
                    bundle.putParcelable("info",info);
                }else{
                    ToastUtils.show("该用户还没有绑定车辆",3);
                    topCommit.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }

            @Override
            public void onError(String errorMsg) {
                dialog.dismiss();
                ToastUtils.show(errorMsg, 3);
                topCommit.setVisibility(View.GONE);
            }
        },true);
    }

    @OnClick({R.id.get_back, R.id.top_commit, R.id.binding_car, R.id.fuwu_phone, R.id.fuwu_two_bt})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.top_commit:
                // Without a device id the history click does nothing.
                if(CheHHApplication.getInstance().getLoginUser().getData().getDeviceid()!=null){
                    bundle.putString("datas", "baoxian");
                    ChhUtils.SwitchActivity(BaoXianActivity.this, HistoryActivity.class, bundle);
                }
                break;
            case R.id.binding_car:
                ChhUtils.SwitchActivity(BaoXianActivity.this, AddCarOneActivity.class, null);
                break;
            case R.id.fuwu_phone:
                if (ContextCompat.checkSelfPermission(BaoXianActivity.this,
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The request code 17 must match the check in onRequestPermissionsResult,
                    // which places the call once the user grants it.
                    ActivityCompat.requestPermissions(BaoXianActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE}, 17);

                } else {
                    ChhUtils.MakingCalls(this, "0000-12345");
                }
                break;
            case R.id.fuwu_two_bt:
                // Same device-id test as the history button, but here a missing id shows the
                // unbound-car message.
                if (CheHHApplication.getInstance().getLoginUser().getData().getDeviceid()!=null) {
                    ChhUtils.SwitchActivity( this, SelectBaoXianCompanyActivity.class, null);
                    CheHHApplication.getInstance().addActivity(this);
                } else {
                    ToastUtils.show("该用户还没有绑定车辆", 3);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 17) {
            // grantResults can be empty when the request is interrupted, so its length is checked
            // before reading the single CALL_PHONE result.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChhUtils.MakingCalls(this, "0000-12345");
            } else {
                ToastUtils.show("请求权限被拒绝", 3);
            }
        }
    }
}
