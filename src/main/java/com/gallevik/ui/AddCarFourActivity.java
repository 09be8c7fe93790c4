/*
 * Confirmation screen whose onCreate fills the logo, type, device and plate views from intent
 * extras. A tap on bangd_ok posts deviceid, vehicleid and cellphone, taken from the same intent,
 * to API.binddeviceApi. A response with code 1 shows a toast and finishes the screen, while code 0
 * shows the server's desc when present. The intent field is set in initDate and shared by both
 * steps, so binddevice relies on onCreate having run.
 */
package com.gallevik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gallevik.app.R;
import com.gallevik.model.ResonseInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

public class AddCarFourActivity extends BaseActivity {

    @Bind(R.id.fa_angle_left)
    LinearLayout faAngleLeft;
    @Bind(R.id.car_logo)
    ImageView carLogo;
    @Bind(R.id.car_type)
    TextView carType;
    @Bind(R.id.alter_top_ly)
    LinearLayout alterTopLy;
    @Bind(R.id.bangd_ok_tv_zd)
    TextView bangdOkTvZd;
    @Bind(R.id.bangd_ok_tv_zhongduan)
    TextView bangdOkTvZhongduan;
    @Bind(R.id.bangd_ok_tv_cp)
    TextView bangdOkTvCp;
    @Bind(R.id.bangd_ok_tv_chepai)
    TextView bangdOkTvChepai;
    @Bind(R.id.bangd_ok)
    Button bangdOk;
    /**
     * Null before onCreate; kept afterwards so binddevice can read the extras later.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bangdsuccess);
        ButterKnife.bind(this);
        initDate();
    }

    private void initDate() {
        intent = getIntent();
        String imagsrc = intent.getStringExtra("imagsrc");
        // Read here for display and again in binddevice for the request; both come from the same
        // cached intent, so the shown value and the sent deviceid match.
        String decive = intent.getStringExtra("device");
        String typename = intent.getStringExtra("typename");
        String licenseplatenumber = intent.getStringExtra("licenseplatenumber");

        // Glide loads imagsrc asynchronously into carLogo, scaled to fit inside it without
        // cropping.
        Glide.with(this).load(imagsrc).fitCenter().into(carLogo);
        bangdOkTvZhongduan.setText(decive);
        carType.setText(typename);
        bangdOkTvChepai.setText(licenseplatenumber);
    }

    @OnClick({R.id.fa_angle_left, R.id.bangd_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fa_angle_left:
                finish();
                break;
            case R.id.bangd_ok://完成绑定，调完成绑定接口
                binddevice();
                break;
        }
    }


    public void binddevice() {
        String id = intent.getStringExtra("vehicleid");
        String device = intent.getStringExtra("device");
        String phone = intent.getStringExtra("phone");

        RequestMap requestMap = new RequestMap();
        requestMap.put("deviceid", device);
        requestMap.put("vehicleid", id);
        requestMap.put("cellphone", phone);
        HttpUtils.doPost(API.binddeviceApi, requestMap, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // Only code and desc are read from the parsed body. Code 1 means success, code 0
                // is a handled failure, and any other code gives no feedback.
                ResonseInfo res = new Gson().fromJson(response, ResonseInfo.class);
                if (res.getCode() == 1) {
                    ToastUtils.show("绑定成功", 3);
                    AddCarFourActivity.this.finish();
                } else if (res.getCode() == 0) {
                    // Code 0 with a null desc stays silent, since the toast needs a message.
                    if (res.getDesc() != null)
                        ToastUtils.show(res.getDesc(), 3);
                }

            }

            @Override
            public void onError(String errorMsg) {

            }
        }, true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
