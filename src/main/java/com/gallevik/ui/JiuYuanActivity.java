/*
 * Runs the vehicle rescue screen for the logged-in user. After the layout is bound, initData sets
 * the fixed texts and requests that user's vehicle summary. A good answer fills the car card and
 * is stored in a Bundle shared with the click handler; a failed or empty answer hides the history
 * button instead. setOnClicks handles taps by view id: it opens history with that Bundle, opens
 * on-site upload, opens car binding, dials the service line or closes the screen. When CALL_PHONE
 * is missing, the phone tap asks for it, and onRequestPermissionsResult places the call once it is
 * granted under request code 17.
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

public class JiuYuanActivity extends BaseActivity {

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
    /**
     * Shown when the vehicle request starts and dismissed on success or error.
     */
    private WaitingDialog dialog;
    /**
     * Read once, when the activity object is built, so later changes to the logged-in user do not
     * reach this field.
     */
    private UserInfo userInfo = CheHHApplication.getInstance().getLoginUser();
    /**
     * Shared between the network callback, which adds "info", and the history tap, which adds
     * "datas". A tap that comes before the response arrives therefore sends no "info".
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuwu);
        // Binding must follow setContentView, because the binder's lookups require every view to
        // be in the layout.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        bundle = new Bundle();
        dialog = new WaitingDialog(this);
        // With a plate number the bound-car block is shown. Without one, both blocks keep whatever
        // visibility the layout gives them.
        if (userInfo.getData().getLicenseplatenumber() != null) {
            bindingCarLy.setVisibility(View.VISIBLE);
            noBindingCarLy.setVisibility(View.GONE);
        }
        topTitle.setText("车辆救援");
        topCommit.setVisibility(View.VISIBLE);
        topCommit.setText("历史记录");
        fuwuTwoIcon.setBackgroundResource(R.mipmap.fuwu_lshigu_ziliao);
        fuwuTwoStr.setText("提交现场资料");
        mAboutFuwu.setText("关于车哈哈车辆救援服务");
        // The terms text is taken from the launching intent; when the extra is missing it is null.
        mTheTermsOf.setText(getIntent().getStringExtra("datas"));
        // The vehicle id is appended as the only query parameter, so the response describes that
        // single vehicle.
        HttpUtils.doGet(API.messageSimpleApi + "?vehicleid=" + userInfo.getData().getVehicleid(), new RequestListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(String response) {
                // The screen may be gone before the answer comes; Glide refuses a destroyed one.
                if (isDestroyed()) {
                    // Returning here also skips dialog.dismiss below.
                    return;
                }
                SimpleCar simpleCar = new Gson().fromJson(response, SimpleCar.class);
                // The card is filled only when the code is 1 and data is present. Any other code,
                // or code 1 with no data, takes the else branch.
                if (simpleCar.getCode() == 1 && simpleCar.getData() != null) {
                    Glide.with(JiuYuanActivity.this)
                            .load(simpleCar.getData().getPhoto_addr())
                            .fitCenter().into(carLogo);
                    carName.setText(simpleCar.getData().getCxname());
                    carNub.setText("车牌号:   " + simpleCar.getData().getLicenseplatenumber());
                    // The whole SimpleCar is stored, not just its data, so the history screen
                    // receives the full response object.
                    bundle.putParcelable("info", simpleCar);
                } else {
                    // Hiding the history button keeps the user from opening history without
                    // vehicle info in the bundle.
                    topCommit.setVisibility(View.GONE);
                    ToastUtils.show("该用户还没有绑定车辆", 3);
                }
                dialog.dismiss();
            }

            @Override
            public void onError(String errorMsg) {
                // Hiding the history button here has the same effect as the no-vehicle branch
                // above.
                dialog.dismiss();
                ToastUtils.show(errorMsg, 3);
                topCommit.setVisibility(View.GONE);
            }
        }, true);
    }

    /**
     * The five ids match the five listeners the binder installs; any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.fuwu_phone, R.id.binding_car, R.id.fuwu_two_bt, R.id.top_commit, R.id.get_back})
    void setOnClicks(View view) {
        switch (view.getId()) {

            case R.id.top_commit:
                // This writes into the same bundle that may already hold "info", and the history
                // screen gets both.
                bundle.putString("datas", "jiuyuan");
                ChhUtils.SwitchActivity(JiuYuanActivity.this, HistoryActivity.class, bundle);
                break;
            case R.id.fuwu_two_bt:
                // The device id is read from the application's current login user, not from the
                // cached userInfo field.
                if(CheHHApplication.getInstance().getLoginUser().getData().getDeviceid()!=null){
                    ChhUtils.SwitchActivity(this, JiuYuanLocalActivity.class, null);
                }else{
                    ToastUtils.show("该用户还没有绑定车辆", 3);
                }
                break;
            case R.id.binding_car:
                ChhUtils.SwitchActivity(this, AddCarOneActivity.class, null);
                break;
            case R.id.fuwu_phone:
                //是否有拨打电话的权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    //申请权限，字符串数组内是要申请的权限，17是请求码，在onRequestPermissionsResult可以得知申请结果
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 17);
                } else {
                    ChhUtils.MakingCalls(this, "0000-00000");
                }
                break;
            case R.id.get_back:
                this.finish();
                break;
        }
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 17 must match the request code passed in setOnClicks; other codes are passed to super
        // and otherwise ignored.
        if (requestCode == 17) {
            // An empty result array, which can come from a cancelled request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChhUtils.MakingCalls(this, "0000-00000");
                System.out.println("Yes");
            } else {
                ToastUtils.show("请求权限被拒绝", 3);
                System.out.println("No");
            }
        }

    }

}
