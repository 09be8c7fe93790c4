/*
 * Booking form for the inspection service. Three text fields hold the last inspection date, the
 * expiry date and the wanted appointment time, all prefilled from the current clock. Tapping a
 * date field opens one of two time pickers that write the chosen text back into a field. The
 * submit button builds a confirm dialog whose confirm action posts the three values with the
 * vehicle id. A successful post closes the screen; a failure leaves the form as it is and shows a
 * toast.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.ResonseInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ConfirmDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;
import com.libs.selectTime.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 车哈哈预约年审服务
 */
public class NianShenShopActivity extends BaseActivity {

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;

    @Bind(R.id.last_time_nianshen)
    TextView lastTimeNianshen;
    @Bind(R.id.expire_nianshe)
    TextView expireNianshe;
    @Bind(R.id.yuyue_nianshe)
    TextView yuyueNianshe;
    /**
     * Target of the date-only picker; setOnClicks points it at whichever of the two date fields
     * was tapped, just before the picker opens.
     */
    TextView tv;

    private TimePickerView timePickerView;
    private TimePickerView timePickerViewx;
    private View parentView;
    @Bind(R.id.nianshen_commit)
    Button nianshenCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.nian_shen_shop, null);
        setContentView(parentView);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        topTitle.setText("预约年审");

        // The pattern starts with a space, so each prefilled value begins with a space before the
        // year; these strings are what gets posted if the user picks nothing.
        lastTimeNianshen.setText(new SimpleDateFormat(" yyyy-MM-dd").format(new Date()));
        expireNianshe.setText(new SimpleDateFormat(" yyyy-MM-dd").format(new Date()));
        yuyueNianshe.setText(new SimpleDateFormat(" yyyy-MM-dd HH:mm").format(new Date()));

        // One date-only picker serves both date fields; its string callback writes into tv, which
        // setOnClicks sets before showing it, while the Date callback does nothing.
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

            }

            @Override
            public void onTimeSelect(String time) {
                tv.setText(time);
            }
        });

        // The second picker uses Type.ALL and always writes to the appointment field, so it needs
        // no target variable.
        timePickerViewx = new TimePickerView(this, TimePickerView.Type.ALL);
        timePickerViewx.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

            }

            @Override
            public void onTimeSelect(String time) {
                yuyueNianshe.setText(time);
            }
        });

    }

    @OnClick({R.id.get_back, R.id.nianshen_commit, R.id.last_time_nianshen, R.id.expire_nianshe, R.id.yuyue_nianshe})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.last_time_nianshen:
                // tv must be assigned before show, since the picker's callback writes to whatever
                // tv points at when the selection arrives.
                tv = lastTimeNianshen;
                timePickerView.show();
                break;
            case R.id.expire_nianshe:
                tv = expireNianshe;
                timePickerView.show();
                break;
            case R.id.yuyue_nianshe:
                timePickerViewx.show();
                break;
            case R.id.nianshen_commit:
                final ConfirmDialog dialog = new ConfirmDialog(this);
                // The dialog title is the login user's plate number, read at tap time.
                dialog.setTitles(CheHHApplication.getInstance().getLoginUser().getData().getLicenseplatenumber());
                dialog.setMessages("确定预约年审吗？");
                dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        commiteyuyue();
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
     * 提交预约
     * vehicleid *车辆ID
     * ordertime *预约时间
     * scnssj * 上次年审时间
     * nsdqsj * 年审到期时间
     * type * 预约类型 4年审
     */
    private void commiteyuyue() {
        RequestMap map = new RequestMap();
        // vehicleid is put in the map before the emptiness check, but the map is posted only when
        // all three time fields pass it.
        map.put("vehicleid", CheHHApplication.getInstance().getLoginUser().getData().getVehicleid());
        if (ChhUtils.isNotEmpty(yuyueNianshe.getText().toString())&&ChhUtils.isNotEmpty(lastTimeNianshen.getText().toString())&&ChhUtils.isNotEmpty(expireNianshe.getText().toString())) {
            map.put("ordertime", yuyueNianshe.getText().toString());
            map.put("scnssj", lastTimeNianshen.getText().toString());
            map.put("nsdqsj", expireNianshe.getText().toString());
            map.put("type", "4");
            HttpUtils.doPost(API.all_appointmentApi, map, new RequestListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String jsons) {
                    ResonseInfo info = new Gson().fromJson(jsons, ResonseInfo.class);
                    // A code of 1 ends the screen; any other code shows the server's desc, and
                    // when desc is null nothing is shown at all.
                    if (info.getCode() == 1) {
                        ToastUtils.show("提交成功", 3);
                        finish();
                    } else if (info.getDesc() != null) {
                        ToastUtils.show(info.getDesc(), 3);
                    }
                }

                @Override
                public void onError(String msg) {
                    // The message from the request layer is not shown; every error gets the same
                    // fixed text.
                    ToastUtils.show("网络连接错误", 3);
                }
            }, true);

        }else {
            ToastUtils.show("时间不能为空", 3);
        }

    }
}
