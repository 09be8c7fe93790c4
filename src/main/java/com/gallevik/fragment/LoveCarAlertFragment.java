/*
 * A reminder screen for one vehicle, with sections for mileage, maintenance, insurance, annual
 * inspection and SIM payment. initData fetches the reminder record, fills labels showing days or
 * distance left (red when overdue), and a delayed handler message swaps the loading frame for the
 * content. Section headers toggle detail panels through one shared counter, and date fields open a
 * day picker that writes the chosen date back as text. update reads the edited fields and sends
 * seven independent requests. Each reply posts success or failure to a second handler that
 * dismisses the waiting dialog and reports failure.
 */
package com.gallevik.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.RemaindInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;
import com.libs.selectTime.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 类描述：爱车提醒页面
 */
public class LoveCarAlertFragment extends BaseFragment {

    //创建Fragment布局用到的控件,ClearEditText,TextView加bind
    @Bind(R.id.loading_ly)
    FrameLayout loadingLy;
    @Bind(R.id.group_legend_tv)
    TextView groupLegendTv;
    @Bind(R.id.group_legend)
    TextView groupLegend;
    @Bind(R.id.lc_img)
    ImageView lcImg;
    /**
     * Each section has a clickable header row, a child panel holding its editable details and an
     * arrow image. setOnClicks and setHintShow handle those three together.
     */
    @Bind(R.id.love_car_layout_lc)
    LinearLayout loveCarLayoutLc;
    @Bind(R.id.lc_child)
    LinearLayout lcChild;
    @Bind(R.id.baoyang_tv)
    TextView baoyangTv;
    @Bind(R.id.baoyang_time)
    TextView baoyangTime;
    @Bind(R.id.by_img)
    ImageView byImg;
    @Bind(R.id.love_car_layout_by)
    LinearLayout loveCarLayoutBy;
    /**
     * This editable field holds the maintenance time interval. The reply fills it, and update
     * posts its current text as maintenancetimeinterval.
     */
    @Bind(R.id.tv_by_time)
    ClearEditText tvByTime;
    @Bind(R.id.by_child)
    LinearLayout byChild;
    @Bind(R.id.baoxian_tv)
    TextView baoxianTv;
    @Bind(R.id.baoxian_time)
    TextView baoxianTime;
    @Bind(R.id.bx_img)
    ImageView bxImg;
    @Bind(R.id.love_car_layout_bx)
    LinearLayout loveCarLayoutBx;
    @Bind(R.id.bx_child)
    LinearLayout bxChild;
    @Bind(R.id.nianshen_tv)
    TextView nianshenTv;
    @Bind(R.id.nianshen_time)
    TextView nianshenTime;
    @Bind(R.id.ns_img)
    ImageView nsImg;
    @Bind(R.id.love_car_layout_ns)
    LinearLayout loveCarLayoutNs;
    @Bind(R.id.tv_ns_time)
    ClearEditText tvNsTime;
    @Bind(R.id.ns_child)
    LinearLayout nsChild;
    /**
     * The scroll view is shown only when the handler receives its delayed message. Until then the
     * loading frame covers it.
     */
    @Bind(R.id.love_car_layout)
    ScrollView loveCarLayout;
    @Bind(R.id.last_time_lic)
    ClearEditText lastTimeLic;
    @Bind(R.id.baoyang_lcjg)
    ClearEditText baoyangLcjg;
    @Bind(R.id.bx_end_time)
    TextView bxEndTime;
    @Bind(R.id.last_time_nianshen)
    TextView lastTimeNianshen;
    @Bind(R.id.last_by_time)
    TextView lastByTime;
    @Bind(R.id.melige)
    ClearEditText melige;
    @Bind(R.id.sim_tv)
    TextView mSimTv;
    @Bind(R.id.sim_time)
    TextView mSimTime;
    @Bind(R.id.love_car_layout_sim)
    LinearLayout mLoveCarLayoutSim;
    @Bind(R.id.last_time_sim)
    TextView mLastTimeSim;
    @Bind(R.id.last_sim_cycle)
    ClearEditText mLastSimCycle;
    @Bind(R.id.sim_child)
    LinearLayout mSimChild;
    @Bind(R.id.sim_img)
    ImageView mSimImg;

    /**
     * This counter is shared by all five section headers. setHintShow hides the panel when the
     * counter is odd and shows it when even, then always increments it.
     */
    int cou = 1;
    /**
     * Each call to selectTime replaces this field, so it only refers to the most recently opened
     * picker.
     */
    private TimePickerView timePickerView;
    /**
     * The dialog is created in initData, shown by update and dismissed only by the handlers
     * message handler, so update must not run before initData.
     */
    private WaitingDialog dialog;

    @Override
    protected void onCreateViewLS(Bundle savedInstanceState) {
        // The layout is inflated with no parent and handed to the base class. Binding must come
        // after inflation because the binder searches this view for every id.
        super.onCreateViewLS(savedInstanceState);
        View view = inflater.inflate(R.layout.love_car_alert_fragment, null);
        setContentView(view);
        ButterKnife.bind(this, view);

    }

    @Override
    protected void initData() {
        super.initData();
        dialog = new WaitingDialog(getActivity());
        // The vehicle id comes from the logged-in user held by the application singleton. The same
        // lookup is repeated in update for each request.
        getData(CheHHApplication.getInstance().getLoginUser().getData().getVehicleid());
    }

    @Override
    protected void onDestroyViewLS() {
        super.onDestroyViewLS();
        // Unbinding nulls every bound field. Removing message 1 stops a pending reveal from
        // touching loadingLy after it has been cleared.
        ButterKnife.unbind(this);
        handler.removeMessages(1);
    }

    /**
     * This map is replaced before each POST in update. A request built earlier keeps its own map,
     * because the field is reassigned and never mutated in place.
     */
    private RequestMap requestMap;

    private void getData(String vehicleid) {
        // The vehicle id is appended as a query parameter without encoding, so it is sent exactly
        // as stored.
        HttpUtils.doGet(API.remaindAPI + "?vehicleid=" + vehicleid, new
                RequestListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        // The views are unbound once the page has left the screen.
                        if (groupLegendTv == null) {
                            return;
                        }
                        // The whole response is mapped onto RemaindInfo, and each block below
                        // reads from its data object.
                        RemaindInfo info = new Gson().fromJson(response, RemaindInfo.class);
                        // A positive distance shows the remaining-distance label. Zero or a
                        // negative value switches to the exceeded label and red text. For example,
                        // -500 shows 500 in red, and 0 shows 0 in red.
                        if (info.getData().getDis_maintenancemileage() > 0) {
                            groupLegendTv.setText("距离下次保养里程:");
                        } else {
                            groupLegendTv.setText("超过保养里程:");
                            groupLegend.setTextColor(getResources().getColor(R.color.red_text));
                        }
                        // The absolute value keeps the number positive, because the label already
                        // says whether it is remaining or exceeded.
                        groupLegend.setText(Math.abs(info.getData().getDis_maintenancemileage()) + "");
                        // The last maintenance mileage, the interval and the mileage value fill
                        // editable fields. update later posts the first two back unchanged unless
                        // the user edits them.
                        lastTimeLic.setText(info.getData().getMaintenancemileage());
                        baoyangLcjg.setText(info.getData().getMaintenancedistanceinterval());
                        melige.setText(info.getData().getMelige());
                        /*
                        保养
                         */
                        if (info.getData().getDis_maintenance_time() - 1 < 0) {
                            baoyangTv.setText("超过保养时间:");
                            baoyangTime.setTextColor(getResources().getColor(R.color.red_text));
                            baoyangTime.setText(Math.abs(info.getData().getDis_maintenance_time()) + "");
                        } else {
                            baoyangTime.setText(info.getData().getDis_maintenance_time() + "");
                            baoyangTv.setText("距离下次保养时间:");
                        }

                        // The interval and the last maintenance date are copied as text.
                        // lastByTime is then read by StingtransferDate when its picker opens.
                        tvByTime.setText(info.getData().getMaintenancetimeinterval());
                        lastByTime.setText(info.getData().getLastmileagetime());
                        /*
                        保险
                         */
                        if (info.getData().getDis_insurance() - 1 < 0) {
                            baoxianTv.setText("超过保险时间:");
                            baoxianTime.setTextColor(getResources().getColor(R.color.red_text));
                            baoxianTime.setText("" + Math.abs(info.getData().getDis_insurance()));
                        } else {
                            baoxianTime.setText(info.getData().getDis_maintenance_time() + "");
                            baoxianTv.setText("距离下次保险时间:");
                            baoxianTime.setText(info.getData().getDis_insurance() + "");
                        }

                        // The insurance end date goes into a clickable text view. Its text must
                        // stay in the yyyy-MM-dd form for the picker to start on it.
                        bxEndTime.setText(info.getData().getInsuranceendtime());
                        /*
                         年审
                         */
                        if (info.getData().getDis_annual() - 1 < 0) {
                            nianshenTv.setText("超过年审时间:");
                            nianshenTime.setTextColor(getResources().getColor(R.color.red_text));
                            nianshenTime.setText(Math.abs(info.getData().getDis_annual()) + "");
                        } else {
                            nianshenTime.setText(info.getData().getDis_annual() + "");
                            nianshenTv.setText("距离下次年审时间:");
                        }
                        tvNsTime.setText(info.getData().getAnnualinterval());
                        lastTimeNianshen.setText(info.getData().getAnnualtime());

                        /**
                         * SIM卡缴费
                         */
                        if (info.getData().getDis_simdate() - 1 < 0) {
                            mSimTv.setText("超过SIM卡缴费时间:");
                            mSimTime.setTextColor(getResources().getColor(R.color.red_text));
                            mSimTime.setText(Math.abs(info.getData().getDis_simdate()) + "");
                        } else {
                            mSimTime.setText(info.getData().getDis_simdate() + "");
                            mSimTv.setText("距离SIM卡缴费时间:");
                        }
                        mLastTimeSim.setText(info.getData().getSimdate());
                        mLastSimCycle.setText(info.getData().getSiminterval());

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                }, true);
        // The reveal is scheduled one second after the request is issued, whether or not a reply
        // has arrived by then.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * This handler uses the Looper of the thread that creates the fragment. It ignores msg.what
     * and always hides the loading frame and shows the content.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            loadingLy.setVisibility(View.GONE);
            loveCarLayout.setVisibility(View.VISIBLE);

        }
    };
    /**
     * This handler receives update's results. Message 1 dismisses the dialog, and message 2
     * dismisses it and shows the save-failed toast. Both can arrive several times, once per
     * request.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                dialog.dismiss();
            } else if (msg.what == 2) {
                dialog.dismiss();
                ToastUtils.show("保存失败", 3);
            }
        }
    };
    /**
     * These nine ids match the views the binder wires to setOnClicks, so adding a case here also
     * needs a matching binding.
     */
    @OnClick({R.id.love_car_layout_lc, R.id.love_car_layout_by, R.id.last_by_time, R.id.love_car_layout_bx, R.id.bx_end_time, R
            .id.love_car_layout_ns, R.id.last_time_nianshen,R.id.love_car_layout_sim,R.id.last_time_sim})
    void setOnClicks(View view) {
        // Header cases first force the panel visible with a down arrow and then let setHintShow
        // decide the final state. Date cases only open the picker.
        switch (view.getId()) {
            case R.id.love_car_layout_lc:// 开关里程详情
                // The panel is forced visible before the toggle, so the outcome depends only on
                // the counter's parity.
                lcChild.setVisibility(View.VISIBLE);
                lcImg.setBackgroundResource(R.mipmap.mycar_jiantou_xia);
                setHintShow(lcChild, lcImg);
                break;
            case R.id.love_car_layout_by://开关保养详情
                byChild.setVisibility(View.VISIBLE);
                byImg.setBackgroundResource(R.mipmap.mycar_jiantou_xia);
                setHintShow(byChild, byImg);
                break;
            case R.id.last_by_time://选择保养上次保养时间
                selectTime(lastByTime);
                break;
            case R.id.love_car_layout_bx://开关保险详情
                bxChild.setVisibility(View.VISIBLE);
                bxImg.setBackgroundResource(R.mipmap.mycar_jiantou_xia);
                setHintShow(bxChild, bxImg);
                break;
            case R.id.bx_end_time://选择保险结束时间
                selectTime(bxEndTime);
                break;
            case R.id.love_car_layout_ns://开关年审详情
                nsChild.setVisibility(View.VISIBLE);
                nsImg.setBackgroundResource(R.mipmap.mycar_jiantou_xia);
                setHintShow(nsChild, nsImg);
                break;
            case R.id.last_time_nianshen://选择上次年审检测时间
                selectTime(lastTimeNianshen);
                break;
            case R.id.love_car_layout_sim:
                mSimChild.setVisibility(View.VISIBLE);
                mSimImg.setBackgroundResource(R.mipmap.mycar_jiantou_xia);
                setHintShow(mSimChild, mSimImg);
                break;
            case R.id.last_time_sim:
                selectTime(mLastTimeSim);
                break;
        }
    }


    /*
     选择时间
     */
    private void selectTime(final TextView textView) {
        // A new year-month-day picker is created on every tap and kept in the field, replacing the
        // previous one.
        timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);

        // The field's current text seeds the picker. Empty or unparsable text gives null here.
        timePickerView.setTime(StingtransferDate(textView.getText().toString()));
        // Only the String callback has an effect, writing the selected date into the field that
        // was tapped. The Date callback does nothing.
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

            }

            @Override
            public void onTimeSelect(String date) {
                textView.setText(date);
            }
        });
        timePickerView.show();
    }

    /**
     * The text is parsed as yyyy-MM-dd. null input returns null, and a ParseException is printed
     * and also yields null. DateFormat.parse reads from the start of the string, so trailing extra
     * characters after a valid date may be ignored.
     */
    public Date StingtransferDate(String date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date parsedDate = null;
        try {
            parsedDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    /**
     * 切换详情显示并改变箭头方向
     */
    private void setHintShow(View... views) {
        // views[0] is the panel and views[1] is the arrow, so at least two views are required.
        // With the counter at 1, the first header tap hides its panel and sets the counter to 2,
        // and the next tap on any header shows that header's panel.
        if (cou % 2 != 0) {
            views[0].setVisibility(View.GONE);
            views[1].setBackgroundResource(R.mipmap.jiantou);
            cou++;
        } else {
            views[0].setVisibility(View.VISIBLE);
            views[1].setBackgroundResource(R.mipmap.mycar_jiantou_xia);
            cou++;
        }

    }

    public void update() {
        // The dialog is shown once, while seven separate replies follow. The first message to
        // arrive dismisses it, and each failure shows its own toast.
        dialog.showInfo("正在保存");
        /* 爱车提醒信息*/
        HttpUtils.doGet("https://api.vehicle-service.example/vehicle/remaindInfo.json?vehicleid=" + CheHHApplication.getInstance().getLoginUser().getData()
                .getVehicleid(), new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is compared as a string to "1". A reply that is not JSON or has no
                    // code key throws, is caught and falls through to message 2.
                    if (jsonObject.getString("code").equals("1")) {
                        handlers.sendEmptyMessage(1);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handlers.sendEmptyMessage(2);
            }

            @Override
            public void onError(String errorMsg) {
                handlers.sendEmptyMessage(2);
            }
        }, true);
        /*
             * 爱车提醒保养时间
             */
        requestMap = new RequestMap();
        // The maintenance update sends the last maintenance date and the interval exactly as the
        // fields display them, with no format check.
        requestMap.put("lastmileagetime", lastByTime.getText().toString());
        requestMap.put("maintenancetimeinterval", tvByTime.getText().toString());
        requestMap.put("vehicleid", CheHHApplication.getInstance().getLoginUser().getData().getVehicleid());
        HttpUtils.doPost("https://api.vehicle-service.example/vehicle/maintainsTimeUpdate.json", requestMap, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("1")) {
                        handlers.sendEmptyMessage(1);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handlers.sendEmptyMessage(2);

            }

            @Override
            public void onError(String errorMsg) {
                handlers.sendEmptyMessage(2);
            }
        }, true);
            /**
             * 编辑爱车提醒保养里程
             */
        requestMap = new RequestMap();
        // The mileage update sends the last maintenance mileage and the interval from the two
        // editable fields.
        requestMap.put("maintenancemileage", lastTimeLic.getText().toString());
        requestMap.put("maintenancedistanceinterval", baoyangLcjg.getText().toString());
        requestMap.put("vehicleid", CheHHApplication.getInstance().getLoginUser().getData().getVehicleid());
        HttpUtils.doPost("https://api.vehicle-service.example/vehicle/maintainsMileageUpdate.json", requestMap, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("1")) {
                        handlers.sendEmptyMessage(1);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handlers.sendEmptyMessage(2);
            }

            @Override
            public void onError(String errorMsg) {
                handlers.sendEmptyMessage(2);
            }
        }, true);

        /**
         * 编辑车险截止日期
         */
        requestMap = new RequestMap();
        // The insurance update sends only the end date text chosen through the picker or filled
        // from the reply.
        requestMap.put("insuranceendtime", bxEndTime.getText().toString());
        requestMap.put("vehicleid", CheHHApplication.getInstance().getLoginUser().getData().getVehicleid());
        HttpUtils.doPost("https://api.vehicle-service.example/vehicle/insuranceTimeUpdate.json", requestMap, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("1")) {
                        handlers.sendEmptyMessage(1);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handlers.sendEmptyMessage(2);
            }

            @Override
            public void onError(String errorMsg) {
                handlers.sendEmptyMessage(2);
            }
        }, true);

        /**
         * 编辑年审
         */
        requestMap = new RequestMap();
        // The annual inspection update sends both the interval and the last inspection date.
        requestMap.put("annualinterval", tvNsTime.getText().toString());
        requestMap.put("annualtime", lastTimeNianshen.getText().toString());
        requestMap.put("vehicleid", CheHHApplication.getInstance().getLoginUser().getData().getVehicleid());
        HttpUtils.doPost("https://api.vehicle-service.example/vehicle/annualTimeUpdate.json", requestMap, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("1")) {
                        handlers.sendEmptyMessage(1);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handlers.sendEmptyMessage(2);
            }

            @Override
            public void onError(String errorMsg) {
                handlers.sendEmptyMessage(2);
            }
        }, true);
            /*
         * 车辆信息
         */
        HttpUtils.doGet("https://api.vehicle-service.example/vehicle/carInfo.json?vehicleid=" + CheHHApplication.getInstance().getLoginUser().getData
                ().getVehicleid(), new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("1")) {
                        handlers.sendEmptyMessage(1);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handlers.sendEmptyMessage(2);
            }

            @Override
            public void onError(String errorMsg) {
                handlers.sendEmptyMessage(2);
            }
        }, true);

        /**
         * sim
         */
        requestMap = new RequestMap();
        // The SIM request is keyed by the user's device id and SIM rather than the vehicle id, and
        // it posts the last payment date under the key data.
        requestMap.put("data",mLastTimeSim.getText().toString());
        requestMap.put("deviceid",CheHHApplication.getInstance().getLoginUser().getData().getDeviceid());
        requestMap.put("interval",mLastSimCycle.getText().toString());
        requestMap.put("sim",CheHHApplication.getInstance().getLoginUser().getSim());
        String url = "http://203.0.113.10:9090/device/updateSim.json";
        // It goes to a different fixed server from the other update calls, but its reply uses the
        // same code check and the same handler messages.
        HttpUtils.doPost(url, requestMap , new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("1")) {
                        handlers.sendEmptyMessage(1);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handlers.sendEmptyMessage(2);
            }

            @Override
            public void onError(String s) {
                handlers.sendEmptyMessage(2);
            }
        },true);
    }
}
