/*
 * Shows the logged-in user's car on a maintenance screen and handles that screen's buttons.
 * onCreate sets the layout, binds the views, and then initData fills in fixed texts and sends one
 * GET for the vehicle summary. On success it shows the car photo, name and plate, and stores the
 * parsed result in a bundle that the history button later passes on. Button taps close the screen,
 * place a phone call (asking for CALL_PHONE first if needed) or open other screens.
 * onRequestPermissionsResult places the call once permission is granted.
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
import com.gallevik.model.SimpleCar;
import com.gallevik.model.UserInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

public class BaoYangActivity extends BaseActivity {
    /*返回键*/
    @Bind(R.id.get_back)
    LinearLayout getBack;
    /*标题*/
    @Bind(R.id.top_title)
    TextView topTitle;
    /*历史记录按钮*/
    @Bind(R.id.top_commit)
    Button topCommit;
    /*汽车的图标*/
    @Bind(R.id.car_logo)
    ImageView baoyangCarLogo;
    /*汽车的名字*/
    @Bind(R.id.car_name)
    TextView baoyangCarName;
    /*汽车的车牌号*/
    @Bind(R.id.car_nub)
    TextView boayangCarNub;
    /*汽车保养的电话*/
    @Bind(R.id.fuwu_phone)
    LinearLayout baoyangPhone;
    /*到店保养*/
    @Bind(R.id.fuwu_two_bt)
    LinearLayout baoyangToTheShop;
    /*已绑定车辆时显示的布局*/
    @Bind(R.id.binding_car_ly)
    LinearLayout bindingCarLy;
    /*绑定车辆的按钮*/
    @Bind(R.id.binding_car)
    Button bindingCar;
    /*未绑定车辆时显示的布局*/
    @Bind(R.id.no_binding_car_ly)
    LinearLayout noBindingCarLy;
    @Bind(R.id.fuwu_two_icon)
    ImageView mFuwuTwoIcon;
    @Bind(R.id.fuwu_two_str)
    TextView mFuwuTwoStr;
    @Bind(R.id.fuwu_three_icon)
    ImageView mFuwuThreeIcon;
    @Bind(R.id.fuwu_three_str)
    TextView mFuwuThreeStr;
    @Bind(R.id.fuwu_three_bt)
    LinearLayout mFuwuThreeBt;
    /*关于保养服务*/
    @Bind(R.id.about_fuwu)
    TextView mAboutFuwu;
    @Bind(R.id.the_terms_of)
    TextView mTheTermsOf;

    /**
     * Created in initData and filled under "info" by the network callback. The history button adds
     * "datas" to this same object, so HistoryActivity receives "info" only if the request has
     * already succeeded.
     */
    private Bundle bundle;
    /**
     * Read once when the instance is created, whereas the click handler fetches the login user
     * again on each tap.
     */
    UserInfo userInfo = CheHHApplication.getInstance().getLoginUser();

    /*加载的对话框*/
    WaitingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuwu);
        // Must come after setContentView so the ids exist; initData then relies on every bound
        // field being non-null.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        bundle = new Bundle();
        // The bound-car layout is switched on only when a plate number exists; otherwise both
        // layouts keep the visibility set in the layout file.
        if (userInfo.getData().getLicenseplatenumber() != null) {
            bindingCarLy.setVisibility(View.VISIBLE);
            noBindingCarLy.setVisibility(View.GONE);
        }
        // Created before the request so that onStart can show it.
        dialog = new WaitingDialog(BaoYangActivity.this);
        topTitle.setText("车辆保养");


        topCommit.setVisibility(View.VISIBLE);
        topCommit.setText("历史记录");

        mAboutFuwu.setText("关于安途保养服务");
        // Text comes from the launching intent's "datas" extra; if the extra is absent, setText
        // receives null and the view shows empty text.
        mTheTermsOf.setText(getIntent().getStringExtra("datas"));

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
                SimpleCar simpleCar = new Gson().fromJson(response, SimpleCar.class);
                dialog.dismiss();
                // Success needs code 1 and a non-null data object. Any other code, or missing
                // data, is treated as no bound car: a toast appears and the history button is
                // hidden.
                if (simpleCar.getCode() == 1 && simpleCar.getData() != null) {
                    Glide.with(BaoYangActivity.this)
                            .load(simpleCar.getData().getPhoto_addr())
                            .fitCenter()
                            .into(baoyangCarLogo);
                    baoyangCarName.setText(simpleCar.getData().getCxname());
                    boayangCarNub.setText("车牌号:   " + simpleCar.getData().getLicenseplatenumber());
                    // This parcelable is what HistoryActivity later receives alongside the "datas"
                    // key.
                    bundle.putParcelable("info", simpleCar);
                } else {
                    ToastUtils.show("该用户还没有绑定车辆", 3);
                    topCommit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A failed request ends like the no-car case: the dialog closes, the message is
                // toasted and the history button is hidden.
                dialog.dismiss();
                ToastUtils.show(errorMsg, 3);
                topCommit.setVisibility(View.GONE);
            }
        }, true);
    }

    @OnClick({R.id.get_back, R.id.fuwu_phone, R.id.binding_car, R.id.fuwu_two_bt, R.id.top_commit})
    void setOnClicks(View view) {
        // The five cases match the five ids that the view binder gave listeners to.
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.fuwu_phone:
                int permissionCheck = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE);
                // Without permission the tap only asks for it, and the call is made later in
                // onRequestPermissionsResult. That method checks for the same request code 17, so
                // both numbers must stay equal.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 17);
                } else {
                    ChhUtils.MakingCalls(BaoYangActivity.this, "0123-45678");
                }
                break;
            case R.id.binding_car:
                /*跳转到绑定车辆的页面*/
                ChhUtils.SwitchActivity(this, AddCarOneActivity.class, null);
                break;
            case R.id.fuwu_two_bt:
                // The shop and history buttons check the current login user's device id, a
                // different field from the plate number that chose the layout in initData.
                if (CheHHApplication.getInstance().getLoginUser().getData().getDeviceid() != null) {
                    ChhUtils.SwitchActivity(this, BaoYangShopActivity.class, null);
                } else {
                    ToastUtils.show("该用户还没有绑定车辆", 3);
                }
                break;
            case R.id.top_commit:
                // With no device id, a history tap does nothing and shows no message.
                if (CheHHApplication.getInstance().getLoginUser().getData().getDeviceid() != null) {
                    bundle.putString("datas", "baoyang");
                    ChhUtils.SwitchActivity(this, HistoryActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code used above is handled. grantResults[0] belongs to CALL_PHONE, the
        // only permission requested.
        if (requestCode == 17) {
            // an interrupted request delivers empty results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChhUtils.MakingCalls(BaoYangActivity.this, "0123-45678");
                System.out.println("Yes");
            } else {
                ToastUtils.show("请求权限被拒绝", 3);
                System.out.println("No");
            }
        }
    }
}
