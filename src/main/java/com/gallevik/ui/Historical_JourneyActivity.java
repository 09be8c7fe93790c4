/*
 * Shows one day's recorded trips for the logged-in user's device. A date header steps back or
 * forward a day or opens a picker, and each date change calls getHistoryTrip, whose response fills
 * a swipe list plus totals for duration, mileage and fuel. Swiping a row and confirming sends a
 * delete keyed by that trip's start and end times, then reloads the shown date. Tapping a row
 * opens SinglewayActivity with that trip. mInfo holds the last parsed response, and list positions
 * index into it, so taps and deletes read whatever the latest load stored.
 */
package com.gallevik.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.gallevik.adapter.TravelRecordAdapter;
import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.HistoryTripInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ConfirmDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;
import com.libs.selectTime.TimePickerView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史行程
 */
public class Historical_JourneyActivity extends BaseActivity {
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.time_left)
    LinearLayout timeLeft;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.time_right)
    LinearLayout timeRight;
    @Bind(R.id.travel_list)
    SwipeMenuListView travelList;
    @Bind(R.id.travel_distance)
    TextView mTravelDistance;
    @Bind(R.id.travel_gas)
    TextView mTravelGas;
    @Bind(R.id.travel_time)
    TextView mTravelTime;

    @Bind(R.id.loading_ly)
    FrameLayout mLoadingLy;
    /**
     * calendar comes from simpleFormat. Both use the yyyy-MM-dd pattern that the tvDate text and
     * every request date follow.
     */
    Calendar calendar;
    DateFormat simpleFormat;
    TimePickerView timePickerView;
    private HistoryTripInfo mInfo;//历史行程实体类
    private TravelRecordAdapter mRecord_adapter;//历史行程适配器
    private ConfirmDialog mDialog;
    /**
     * One Bundle is reused for every row tap; its "datas" entry is overwritten each time rather
     * than a fresh bundle being built.
     */
    private Bundle mBundle;
    private TextView mEmptyView;
    /**
     * Running sum of trip durations for the current load. getHistoryTrip resets it to zero before
     * each request, so totals from an earlier date are not carried over.
     */
    private double mDuration;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.historical_journey);
        // Views must be bound before initData, which writes to topTitle, tvDate and the list
        // straight away.
        ButterKnife.bind(this);
        initData();
    }


    /**
     * 数据初始化
     */
    private void initData() {
        topTitle.setText("历史行程");
        mDialog = new ConfirmDialog(this);
        mBundle= new Bundle();
        // Must run before the first getHistoryTrip below, because that method calls
        // mEmptyView.setVisibility and the field is null until this call creates it.
        setNoDataView();
        simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = simpleFormat.getCalendar();
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // tvDate starts at today, and its text is the date sent in the first request. Later
        // navigation reads the current date back from this text.
        tvDate.setText(simpleFormat.format(new Date()));
        getHistoryTrip(CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), tvDate.getText().toString());
        //时间选择后回调
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
            }

            @Override
            public void onTimeSelect(String time) {
                // A true result from judgementDate blocks the pick: a toast is shown and neither
                // tvDate nor the list changes. Otherwise the picked string becomes both the shown
                // date and the query date.
                if (ChhUtils.judgementDate(time, "yyyy-MM-dd")) {

                    ToastUtils.show("未来没来", 3);
                } else {
                    tvDate.setText(time);
                    getHistoryTrip(CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), time);
                }
            }

        });
        //创建item
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        Historical_JourneyActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#299bef")));
                // set item width
                deleteItem.setWidth(ChhUtils.dp2px(Historical_JourneyActivity.this, 90));
                // set a icon
                deleteItem.setIcon(R.mipmap.lisi_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        travelList.setMenuCreator(creator);// 添加创建
        travelList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The creator adds a single item, so 0 is the only index that arrives here.
                switch (index) {
                    case 0: // delete
                        mDialog.setTitles("是否删除该条轨迹");
                        mDialog.setMessages("一旦删除将无法恢复是否继续");
                        // position is final so that the confirm callback deletes the row that was
                        // swiped. The route itself is read from mInfo only when the user confirms.
                        mDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                mDialog.dismiss();
                               deleteTravelRecord(position);
                            }

                            @Override
                            public void doCancel() {
                                mDialog.dismiss();
                            }
                        });
                        break;
                }
                return false;
            }
        });
        travelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // position indexes straight into the routes of mInfo. This relies on the adapter,
               // built from the same mInfo in getHistoryTrip, listing routes in that order.
               HistoryTripInfo.DataBean.RoutesBean  routesEntity = mInfo.getData().getRoutes().get(position);
                mBundle.putParcelable("datas",routesEntity);
                ChhUtils.SwitchActivity(Historical_JourneyActivity.this,SinglewayActivity.class,mBundle);
            }
        });
    }

    /**
     * 删除行程
     * @param position
     */
    private void deleteTravelRecord(int position) {
        // The route is taken from mInfo by list position, so this must run against the same
        // response that filled the list.
        HistoryTripInfo.DataBean routesEntity= mInfo.getData();
        HistoryTripInfo.DataBean.RoutesBean routes= routesEntity.getRoutes().get(position);
        RequestMap map = new RequestMap();
        map.put("deviceid", CheHHApplication.getInstance().getLoginUser().getData().getDeviceid());
        // The server identifies the trip by its start and end times joined with '#'; for example,
        // start S and end E are sent as "S#E".
        map.put("times",routes.getStime()+"#"+routes.getEtime());
        HttpUtils.doPost(API.deleteroutesAPI, map, new RequestListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String code = object.getString("code");
                    String data = object.getString("data");
                    // Only a reply with both code and data equal to "1" counts as success. It then
                    // reloads the date currently shown so the removed row and the totals refresh.
                    // Any other reply, and onError, leave the list unchanged with no message.
                    if (code.equals("1") && data.equals("1")){
                        ToastUtils.show("删除成功", 3);
                        getHistoryTrip(CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), tvDate
                                .getText().toString());
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks code or data, ends here with no
                    // message to the user.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String errorMsg) {

            }

        },true);
    }

    @OnClick({R.id.time_left, R.id.tv_date, R.id.time_right, R.id.get_back})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.time_left:
                // Steps one day back. dateAddandLess gets the shown date and -1 and also receives
                // tvDate; its returned string is the date that is requested.
                getHistoryTrip(CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), ChhUtils.dateAddandLess("yyyy-MM-dd", tvDate.getText().toString(), -1, tvDate));
                break;
            case R.id.tv_date:
                timePickerView.show();
                break;
            case R.id.time_right:
                // The same judgementDate check as the picker guards stepping forward, and when it
                // is true no request is made. The break sits inside both branches, so control
                // never falls through into the get_back case.
                if (ChhUtils.judgementDate(tvDate.getText().toString(), "yyyy-MM-dd")) {
                    ToastUtils.show("未来没来", 3);
                    break;
                } else {
                    getHistoryTrip(CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), ChhUtils.dateAddandLess("yyyy-MM-dd", tvDate.getText().toString(), 1, tvDate));

                    break;
                }
            case R.id.get_back:
                finish();
                break;
        }
    }


    /**
     * 获取历史行程
     */
    private void getHistoryTrip(String deviceid, String time) {
        // Reset before the request rather than in the callback, so the sum below starts at zero
        // for each load.
        mDuration=0.0;
        // The loading layer is shown and both the list and the empty view are hidden while the
        // request runs. Every callback branch below hides the loading layer again.
        mLoadingLy.setVisibility(View.VISIBLE);
        travelList.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        HttpUtils.doGet(API.routehistoryAPI + "?deviceid=" + deviceid + "&time=" + time, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // The Gson parse replaces mInfo on every successful reply, including replies with
                // other codes, so later taps and deletes index into this response.
                mInfo = new Gson().fromJson(response, HistoryTripInfo.class);
                // For any code other than 1, the loading layer is hidden and an error message is
                // shown.
                if (mInfo.getCode() == 1) {
                    if (mInfo.getData() != null) {
                        travelList.setVisibility(View.VISIBLE);
                        mLoadingLy.setVisibility(View.GONE);
                        // A new adapter is built for each load instead of the old one being
                        // updated.
                        mRecord_adapter = new TravelRecordAdapter(Historical_JourneyActivity.this, mInfo);
                        travelList.setAdapter(mRecord_adapter);
                        mRecord_adapter.notifyDataSetChanged();
                        for (HistoryTripInfo.DataBean.RoutesBean bean : mInfo.getData().getRoutes()) {
                            // Double.valueOf throws on a duration that is not numeric text. For
                            // example, durations "12.5" and "30" give an mDuration of 42.5.
                            double duration = Double.valueOf(bean.getDuration());
                            mDuration = mDuration + duration;
                        }
                        //总时长
                        DecimalFormat fnum = new DecimalFormat("##0.0");
                        // The pattern ##0.0 keeps exactly one decimal, so 42.5 shows as "42.5Min"
                        // and 0.04 shows as "0.0Min".
                        String duration = fnum.format(mDuration);
                        mTravelTime.setText(duration + "Min");
                        //总里程
                        mTravelDistance.setText(mInfo.getData().getTotalmileage() + "KM");
                        mTravelGas.setText(mInfo.getData().getOil() + "L");
                    }else {
                        ((ViewGroup) travelList.getParent()).removeView(mEmptyView);
                        setNoDataView();
                        travelList.setVisibility(View.GONE);
                        mLoadingLy.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        // The totals are reset to zero text so that figures from a previous date
                        // do not remain on screen.
                        mTravelDistance.setText("0.0 KM");
                        mTravelGas.setText("0.0 L");
                        mTravelTime.setText("0.0 Min");

                    }
                } else {
                    mLoadingLy.setVisibility(View.GONE);
                    ToastUtils.show("系统错误", 3);
                }
            }

            @Override
            public void onError(String errorMsg) {
                mLoadingLy.setVisibility(View.GONE);
                // Unlike the branch for other codes, a failed request also hides the list. The
                // empty view stays hidden, as it was at the start of the load.
                travelList.setVisibility(View.GONE);
                ToastUtils.show("系统错误", 3);
            }
        }, true);

    }


    /**
     * Builds a full-size, centred message view, adds it to the list's parent and registers it as
     * the list's empty view. Each call creates and attaches a new view, so the null-data branch of
     * getHistoryTrip removes the previous one first.
     */
    private void setNoDataView() {
        mEmptyView = new TextView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setLayoutParams(params);
        mEmptyView.setText("暂无历史行程数据");
        mEmptyView.setTextSize(17);
        mEmptyView.setTextColor(getResources().getColor(R.color.tab_indicator_color));
        ((ViewGroup) travelList.getParent()).addView(mEmptyView);
        // As the list's empty view, it is shown by the list whenever its adapter holds no rows.
        // This works alongside the explicit visibility calls in getHistoryTrip.
        travelList.setEmptyView(mEmptyView);
    }
}
