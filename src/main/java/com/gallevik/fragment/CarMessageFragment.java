/*
 * Shows the logged-in user's car details and opens payment for the car's SIM. Right after binding,
 * onCreateViewLS requests car info by the user's vehicle id. A successful reply fills the text
 * fields and stores the SIM number on the login user. Separately, a handler message sent when the
 * request starts swaps the loading view for the info layout one second later, whether or not the
 * reply has come. The pay button reads the SIM text back from simNum, so that field is the link
 * between the response and the click.
 */
package com.gallevik.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.CarInfo;
import com.gallevik.ui.PayActivity;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.LogUtils;
import com.gallevik.utils.ToastUtils;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

public class CarMessageFragment extends BaseFragment {


    @Bind(R.id.loading_ly)
    FrameLayout loadingLy;
    @Bind(R.id.carmessage_layout)
    LinearLayout carmessageLayout;
    @Bind(R.id.go_pay)
    ImageView goPay;
    @Bind(R.id.car_type)
    TextView carType;
    @Bind(R.id.car_num)
    TextView carNum;
    @Bind(R.id.fadongji_num)
    TextView fadongjiNum;
    @Bind(R.id.chejia_num)
    TextView chejiaNum;
    @Bind(R.id.car_color)
    TextView carColor;
    @Bind(R.id.car_displacement)
    TextView carDisplacement;
    @Bind(R.id.car_registration_time)
    TextView carRegistrationTime;
    @Bind(R.id.obd_num)
    TextView obdNum;
    @Bind(R.id.sim_num)
    TextView simNum;


    @Override
    protected void onCreateViewLS(Bundle savedInstanceState) {
        super.onCreateViewLS(savedInstanceState);
        View contextView = inflater.inflate(R.layout.car_message_fragment, null);
        setContentView(contextView);
        ButterKnife.bind(this, contextView);
        // Runs after ButterKnife.bind because getData's callbacks and timer write to the bound
        // fields.
        getData(CheHHApplication.getInstance().getLoginUser().getData().getVehicleid());
    }

    @Override
    protected void initData() {
        super.initData();

    }

    private void getData(String vehicleid) {
        HttpUtils.doGet(API.carInfoAPI + "?vehicleid=" + vehicleid, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                LogUtils.E(response);
                CarInfo info = new Gson().fromJson(response, CarInfo.class);
                // A null carNum means the view was unbound, so the reply is dropped. Only code 1
                // with non-null data fills the fields.
                if (carNum != null && info.getCode() == 1 && info.getData() != null) {
                    carNum.setText(info.getData().getLicenseplatenumber());
                    carType.setText(info.getData().getChexi());
                    fadongjiNum.setText(info.getData().getEnginenumber());
                    carRegistrationTime.setText(info.getData().getLicensedate());
                    carDisplacement.setText(info.getData().getEmissions());
                    simNum.setText(info.getData().getSim());
                    obdNum.setText(info.getData().getDeviceid());
                    chejiaNum.setText(info.getData().getVinnumber());
                    carColor.setText(info.getData().getColor());
                    // Stores the SIM on the shared login-user object, so other screens can read it
                    // after this reply.
                    CheHHApplication.getInstance().getLoginUser().setSim(info.getData().getSim());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On error only a toast is shown. The one-second timer still reveals the info
                // layout with its fields unfilled.
                ToastUtils.show(errorMsg, 3);
            }
        }, true);
        // The loading view is hidden one second after the request is sent, not when the reply
        // arrives, so the info layout can appear before its fields are filled.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Created with the no-arg constructor, so it runs on the looper of the thread that builds the
     * fragment. Every message gets the same treatment, and only what=1 is ever sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadingLy.setVisibility(View.GONE);
            carmessageLayout.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onDestroyViewLS() {
        super.onDestroyViewLS();
        ButterKnife.unbind(this);
        // Removing the pending what=1 message keeps handleMessage from running on the fields that
        // unbind just nulled.
        handler.removeMessages(1);
    }

    @OnClick({R.id.go_pay})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.go_pay://跳支付
                // simNum is set only by a successful reply. Until one arrives, or when the SIM is
                // blank, a toast is shown. Otherwise PayActivity opens with the trimmed SIM under
                // the key "datas".
                if (!TextUtils.isEmpty(simNum.getText().toString().trim())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("datas", simNum.getText().toString().trim());
                    ChhUtils.SwitchActivity(getActivity(), PayActivity.class, bundle);
                } else {
                    ToastUtils.show("该车辆没有绑定SIM卡", 3);
                }
                break;
        }
    }
}
