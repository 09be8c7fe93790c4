/*
 * Shows a bar chart of one month's daily fuel use for the logged-in user's device. initData sets
 * the month label to the current year-month, builds a year-month picker and requests that month.
 * The picker, the previous button and the next button each change the month and request again
 * through getOilOfMonth, which calls getOil only when a device id exists. getOil parses the JSON
 * reply into OilInfo. When there are daily entries, setBarData fills 31 day slots and passes a
 * y-axis ceiling to showBarChart; otherwise a no-data or failure message is shown. The text of
 * mOilWearDay is the shared state, and both navigation buttons compute the neighbouring month from
 * it.
 */
package com.gallevik.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.OilInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.selectTime.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 月耗油量
 */
public class AmountOfFuelFragment extends BaseFragment {


    @Bind(R.id.barchart)
    BarChart barchart;
    @Bind(R.id.loading_ly)
    FrameLayout loadingLy;
    @Bind(R.id.oil_wear_down)
    LinearLayout mOilWearDown;
    @Bind(R.id.oil_wear_day)
    TextView mOilWearDay;
    @Bind(R.id.oil_wear_up)
    LinearLayout mOilWearUp;
    @Bind(R.id.table_ly)
    FrameLayout mTableLy;
    @Bind(R.id.not_data_tv)
    TextView mNotDataTv;
    @Bind(R.id.not_data_ly)
    FrameLayout mNotDataLy;
    /**
     * Chart data from the latest successful load, built by setBarData.
     */
    BarData barData;
    /**
     * Daily values indexed by day minus one. setBarData recreates this list before getBarData
     * fills it, so getBarData needs it non-null and empty.
     */
    List<Float> mList;


    /**
     * Created in initData and shown when the month label is clicked. Its listener is the only path
     * by which a picked month reaches the request.
     */
    private TimePickerView mTimePickerView;


    @Override
    protected void onCreateViewLS(Bundle savedInstanceState) {
        super.onCreateViewLS(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_fuel, null);
        setContentView(view);
        // Fills the @Bind fields from this inflated view. Every other method here reads those
        // fields, so this must happen before they run.
        ButterKnife.bind(this, view);

    }

    @Override
    protected void initData() {
        super.initData();
        //初始时间设置
        mOilWearDay.setText(new SimpleDateFormat("yyyy-MM").format(new Date()));
        mTimePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

            }

            @Override
            public void onTimeSelect(String time) {
                // When judgementDate returns true, the label is left unchanged and no request is
                // sent. Otherwise the label is updated first, so later previous and next clicks
                // start from the picked month.
                if (ChhUtils.judgementDate(time, "yyyy-MM")) {
                    ToastUtils.show("未来 没来", 3);
                } else {
                    mOilWearDay.setText(time);
                    //请求日油量接口
                    getOilOfMonth(time);

                }
            }
        });
        // The first load uses the label just set, so the chart opens on the current month.
        getOilOfMonth(mOilWearDay.getText().toString());
    }


    @Override
    protected void onDestroyViewLS() {
        super.onDestroyViewLS();
        // After unbind the view fields are null, and the HTTP callbacks check mNotDataLy against
        // this to drop late responses.
        ButterKnife.unbind(this);
    }

    /**
     * 展示条形图
     */
    private void showBarChart(BarChart barChart, BarData barData, float maxYvaule) {
        barChart.findFocus();
        barChart.setDrawBorders(false);
        barChart.setDescription("");
        barchart.setNoDataText("该月暂无油耗数据");
        barChart.setWillNotDraw(false);
        barChart.setDrawGridBackground(false);
        barChart.setGridBackgroundColor(Color.TRANSPARENT);
        // Touch is disabled, so the chart cannot be dragged or zoomed.
        barChart.setTouchEnabled(false);
        barChart.setDrawBarShadow(false);

        //图例设置
        Legend mLegend = barChart.getLegend();
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setTextColor(Color.BLACK);
        mLegend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
        mLegend.setForm(Legend.LegendForm.SQUARE);

        mLegend.setFormSize(6f);
        mLegend.setTextSize(11f);

        mLegend.setXEntrySpace(4f);

        //X轴设置显示位置在底部
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelsToSkip(1);
        xAxis.setAxisLineWidth(1f);
        xAxis.setSpaceBetweenLabels(100);
        xAxis.setAxisMaxValue(100f);


        YAxis right = barChart.getAxisRight();
        right.setDrawGridLines(false);
        right.setDrawLabels(false);
        right.setDrawTopYLabelEntry(false);
        right.setDrawZeroLine(false);

        //保证Y轴从0开始，不然会上移一点
        YAxis leftAxis = barChart.getAxisLeft();
        // Asks for 13 left-axis labels without forcing that exact count.
        leftAxis.setLabelCount(13, false);
        // The y range runs from 0 up to the ceiling from setBarData, which is the largest daily
        // total plus 2. For example, a maximum of 8.5 L gives a top of 10.5.
        leftAxis.setAxisMinValue(0f);

        leftAxis.setAxisMaxValue(maxYvaule);


        barChart.setData(barData);
        barChart.animateXY(2500, 2500);
    }


    /**
     * 生成一个数据
     *
     * @param count :生成柱形图的个数
     */
    private BarData getBarData(int count, OilInfo info) {
        //x轴方向的值
        ArrayList<String> xValues = new ArrayList<String>();
        // There is one label per slot, "1" to "count", and these are the day numbers. With count
        // 31 every month gets 31 slots, whatever its length.
        for (int i = 0; i < count; i++) {
            //显示的是哪天的数据
            xValues.add("" + (i + 1));
        }

        //y轴方向的数据点
        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();
        // Zero-fills the slots so days without entries show as zero-height bars. The later set
        // calls need these slots to exist.
        for (int i = 0; i < count; i++) {
            //添加数据
            mList.add(0f);
        }
        for (int i = 0; i < info.getData().getTotal().size(); i++) {
            // Takes the last two characters of the day string as the day of the month. For
            // example, a string ending in "07" gives 7, and its total is stored at index 6. Those
            // characters must parse to a number from 1 to count.
            String day = info.getData().getTotal().get(i).getDay().substring(info.getData().getTotal().get(i).getDay().length() - 2, info.getData().getTotal().get(i).getDay().length());
            mList.set(Integer.valueOf(day) - 1, (float) info.getData().getTotal().get(i).getTotalfuelconsumed());
        }
        //生成一个y轴上的数据
        for (int i = 0; i < mList.size(); i++) {
            // The entry at x index i pairs with label i+1, so each bar sits over its day number.
            yValues.add(new BarEntry(mList.get(i), i));
        }

        BarDataSet barDataSet = new BarDataSet(yValues, "日耗油总量柱状图 (单位:L)");
        barDataSet.setColor(Color.rgb(41, 155, 239));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData data = new BarData(xValues, dataSets);
        data.setValueTextSize(0f);
        return data;
    }


    public void setBarData(OilInfo info) {
        mList = new ArrayList<Float>();
        mList.clear();
        // Always 31 slots. getBarData fills mList as it builds the data.
        barData = getBarData(31, info);

        List<Double> list = new ArrayList<>();
        for (OilInfo.DataEntity.TotalEntity infos : info.getData().getTotal()) {
            list.add(infos.getTotalfuelconsumed());
        }
        // Collections.max throws on an empty list. getOil calls here only when the total list has
        // at least one entry. For example, totals 3.2 and 8.5 give a ceiling of 10.5.
        double maxYvaule = Collections.max(list);
        //展示出图表
        showBarChart(barchart, barData, ((float) maxYvaule + 2f));
    }

    /**
     * Asks for the month's fuel data; without a bound device the table shows a no-device message
     * instead.
     */
    private void getOilOfMonth(String time) {
        if (CheHHApplication.getInstance().getLoginUser().getData().getDeviceid() != null) {
            getOil(CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), time);
        } else {
            // Without a device id no request is sent. The loading view is hidden and the table is
            // shown with the chart's no-data text set to the no-device message.
            loadingLy.setVisibility(View.GONE);
            mTableLy.setVisibility(View.VISIBLE);
            barchart.setNoDataText("该车辆没有绑定设备");
        }
    }

    public void getOil(String deviceid, String time) {

        // Builds the query by plain concatenation of the device id and the month string. The
        // result comes back through the listener below.
        HttpUtils.doGet(API.totaldayAPI + "?deviceid=" + deviceid + "&time=" + time, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // A null field means the fragment's view was destroyed and unbound before the
                // reply arrived, so the reply is ignored.
                if (mNotDataLy == null) {
                    return;
                }
                OilInfo oilInfo = new Gson().fromJson(response, OilInfo.class);
                // Shows the chart only when the code is 1, data exists and there is at least one
                // daily entry. Every other reply shows the "no data for this month" message.
                if (oilInfo.getCode() == 1 && oilInfo.getData() != null && oilInfo.getData().getTotal().size() > 0) {
                    loadingLy.setVisibility(View.GONE);
                    mTableLy.setVisibility(View.VISIBLE);
                    mNotDataLy.setVisibility(View.GONE);
                    setBarData(oilInfo);
                } else {
                    loadingLy.setVisibility(View.GONE);
                    mTableLy.setVisibility(View.GONE);
                    mNotDataLy.setVisibility(View.VISIBLE);
                    mNotDataTv.setText("该月没有数据");
                }

            }

            @Override
            public void onError(String errorMsg) {
                // Same guard as in onSuccess against a view that is already unbound.
                if (mNotDataLy == null) {
                    return;
                }

                // A failed request hides both the loader and the table and shows the load-failed
                // text.
                loadingLy.setVisibility(View.GONE);
                mTableLy.setVisibility(View.GONE);
                mNotDataLy.setVisibility(View.VISIBLE);
                mNotDataTv.setText("加载失败");
            }
        }, true);
    }

    @OnClick({R.id.oil_wear_down, R.id.oil_wear_day, R.id.oil_wear_up})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.oil_wear_down://上个月
                // Moving back has no future-month check. As in initData, a missing device id
                // shows the no-device message instead of a request.
                String down_time = ChhUtils.dateAddandLess("yyyy-MM", mOilWearDay.getText().toString(), -1, mOilWearDay);
                // dateAddandLess shifts the label's month by -1. It also receives the label view,
                // and the new month string is then requested.
                getOilOfMonth(down_time);
                break;
            case R.id.oil_wear_day:
                // The choice is handled by the listener set in initData.
                mTimePickerView.show();
                break;
            case R.id.oil_wear_up://下个月
                // Before stepping forward, judgementDate checks the current label. When it returns
                // true, only a toast is shown and the month does not change.
                if (ChhUtils.judgementDate(mOilWearDay.getText().toString(), "yyyy-MM")) {
                    ToastUtils.show("未来没来", 3);
                } else {
                    String up_time = ChhUtils.dateAddandLess("yyyy-MM", mOilWearDay.getText().toString(), 1, mOilWearDay);
                    getOilOfMonth(up_time);
                }
                break;

        }
    }

}
