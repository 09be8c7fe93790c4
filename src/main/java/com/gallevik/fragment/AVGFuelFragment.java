/*
 * Shows one month's daily average fuel use as a bar chart and lets the user move between months.
 * initData puts the current month in the label, builds a year-month picker and requests that
 * month. The arrows and the picker all lead to getOilOfMonth, which calls getOil only when the
 * logged-in user has a device id. getOil parses the JSON reply into OilInfo and then either builds
 * the chart through setBarData, getBarData and showBarChart or shows the no-data panel. The label
 * text is the shared state the arrows step from, and mList and barData keep the last chart's
 * values.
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

public class AVGFuelFragment extends BaseFragment {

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

    private TimePickerView mTimePickerView;
    @Bind(R.id.table_ly)
    FrameLayout mTableLy;
    @Bind(R.id.not_data_tv)
    TextView mNotDataTv;
    @Bind(R.id.not_data_ly)
    FrameLayout mNotDataLy;

    @Override
    protected void onCreateViewLS(Bundle savedInstanceState) {
        super.onCreateViewLS(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_fuel, null);
        setContentView(view);
        // Binding must follow inflation because the binder searches this inflated view for every
        // bound id.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        super.initData();
        // The label holds the month as yyyy-MM, which is the same text sent as the time parameter
        // and stepped by the arrow buttons.
        mOilWearDay.setText(new SimpleDateFormat("yyyy-MM").format(new Date()));
        mTimePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

            }

            @Override
            public void onTimeSelect(String time) {
                // The label is updated before the request so that later arrow presses step from
                // the chosen month.
                mOilWearDay.setText(time);
                getOilOfMonth(time);
            }
        });

        getOilOfMonth(mOilWearDay.getText().toString());

    }


    @Override
    protected void onDestroyViewLS() {
        super.onDestroyViewLS();
        // Unbinding nulls the view fields, and the HTTP callbacks check mTableLy so that a
        // response arriving after this point touches no views.
        ButterKnife.unbind(this);
    }

    /**
     * @param barChart 柱状图表
     * @param barData  需要显示的柱状图数据
     * @param maxYvalue 柱状图y轴最大值
     */
    private void showBarChart(BarChart barChart, BarData barData, float maxYvalue) {
        barChart.findFocus();
        barChart.setDrawBorders(false);
        //去除描述文字
        barChart.setDescription("");
        // This uses the barchart field rather than the parameter; at the only call site both refer
        // to the same chart.
        barchart.setNoDataText("该月暂无油耗数据");

        barChart.setWillNotDraw(false);
        //是否绘制背景
        barChart.setDrawGridBackground(false);
        barChart.setGridBackgroundColor(Color.TRANSPARENT);
        //设置是否可以触摸
        barChart.setTouchEnabled(false);
        barChart.setDrawBarShadow(false);
        //------------柱状图右上角的图例--------------//
        Legend mLegend = barChart.getLegend();
        //设置图例文字颜色和显示的位置
        mLegend.setTextColor(Color.BLACK);
        mLegend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
        // 设置图例样式，矩形，圆形....
        mLegend.setForm(Legend.LegendForm.SQUARE);
        // 图例大小
        mLegend.setFormSize(6f);
        // 字体的大小
        mLegend.setTextSize(11f);
        // 设置之间的间距
        mLegend.setXEntrySpace(4f);
        //--------------------------------------//
        //---------------设置X和Y轴---------------//
        // 设置X轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelsToSkip(1);
        xAxis.setAxisLineWidth(1f);
        xAxis.setSpaceBetweenLabels(100);
        // 设置X轴最大值
        xAxis.setAxisMaxValue(100f);

        //设置Y轴（数值）
        YAxis right = barChart.getAxisRight();
        right.setDrawGridLines(false);
        right.setDrawLabels(false);
        //不显示顶部的Y轴标签
        right.setDrawTopYLabelEntry(false);
        //不绘制零线
        right.setDrawZeroLine(false);

        YAxis leftAxis = barChart.getAxisLeft();
        // The left axis gets thirteen labels, not forced to exact positions, spread from 0 to
        // maxYvalue. The right axis is hidden above, so only the left scale is shown.
        leftAxis.setLabelCount(13, false);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisMaxValue(maxYvalue);

        //---------------------------------------//

        // 设置数据
        barChart.setData(barData);
        //设置动画效果
        barChart.animateXY(2500, 2500);
    }

    /**
     * 生成柱状图数据，count 为柱子个数（每月天数上限）
     */
    private BarData getBarData(int count, OilInfo oilInfo) {
        //X轴坐标
        ArrayList<String> xValues = new ArrayList<String>();

        for (int i = 0; i < count; i++) {
            xValues.add((i+1)+"");
        }

        //Y轴坐标
        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();

        // Pads mList with one zero per bar so that days without a reading still get a bar. mList
        // must be an empty list on entry, which setBarData provides just before this call.
        for (int i = 0; i < count; i++) {
            mList.add(0f);
        }
        // 日期末两位为当月第几天，对应柱子下标
        for (int i = 0; i < oilInfo.getData().getTotal().size(); i++) {
            // The last two characters of the day string are read as the day of the month. For
            // example, a string ending in 07 gives 7 and fills index 6. The parsed day must lie
            // between 1 and count for the set to stay within the padded list.
            String day = oilInfo.getData().getTotal().get(i).getDay().substring(oilInfo.getData().getTotal().get(i).getDay().length() - 2, oilInfo.getData().getTotal().get(i).getDay().length());
            mList.set(Integer.valueOf(day) - 1, (float) oilInfo.getData().getTotal().get(i).getAveragefuel());
        }

        for (int i = 0; i < mList.size(); i++) {
            // Each bar's x index is its list position, which matches the label i+1 built above.
            yValues.add(new BarEntry(mList.get(i), i));
        }

        //y轴的数据集合
        BarDataSet barDataSet = new BarDataSet(yValues, "平均油耗柱状图 (单位:L)");
        // 只有一个颜色的话
        barDataSet.setColor(Color.rgb(41, 155, 239));

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet);
        // 不显示柱状图顶部值
        BarData barData = new BarData(xValues, dataSets);
        // A text size of 0 keeps the value labels above the bars from being visible.
        barData.setValueTextSize(0f);
        return barData;
    }

    List<Float> mList;
    BarData barData;

    public void setBarData(OilInfo oilinfo) {
        mList = new ArrayList<>();
        mList.clear();
        // Always builds 31 bars whatever the month's length, so shorter months end with
        // zero-height bars on the right.
        barData = getBarData(31, oilinfo);
        List<Double> list = new ArrayList<>();
        for (OilInfo.DataEntity.TotalEntity info : oilinfo.getData().getTotal()) {
            list.add(info.getAveragefuel());
        }
        // Collections.max needs a non-empty list, and getOil calls this only when the totals list
        // has entries. Adding 2 gives headroom: a peak of 8.5 sets the axis top to 10.5.
        double maxYvaule = Collections.max(list);
        showBarChart(barchart, barData, (float) maxYvaule + 2f);
    }

    /**
     * Asks for the month's fuel data; without a bound device the table shows a no-device message
     * instead.
     */
    private void getOilOfMonth(String time) {
        // Without a device id no request is sent. The table is shown with the chart's empty text
        // set to a no-device message.
        if (CheHHApplication.getInstance().getLoginUser().getData().getDeviceid() != null) {
            getOil(CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), time);
        } else {
            loadingLy.setVisibility(View.GONE);
            mTableLy.setVisibility(View.VISIBLE);
            barchart.setNoDataText("该车辆没有绑定设备");
        }
    }

    public void getOil(String device_id, String time) {
        // The device id and the yyyy-MM month are appended to the query exactly as given.
        HttpUtils.doGet(API.totaldayAPI + "?deviceid=" + device_id + "&time=" + time, new RequestListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // Returns early if the fragment was unbound while the request was pending.
                if (mTableLy == null) {
                    return;
                }
                Gson gson = new Gson();
                OilInfo oilinfo = gson.fromJson(response, OilInfo.class);
                // Success needs code 1, a data object and at least one daily total. Any other
                // reply shows the no-data panel with the empty-month message.
                if (oilinfo.getCode() == 1 && null != oilinfo.getData() && oilinfo.getData().getTotal().size() > 0) {
                    loadingLy.setVisibility(View.GONE);
                    mTableLy.setVisibility(View.VISIBLE);
                    mNotDataLy.setVisibility(View.GONE);
                    setBarData(oilinfo);
                } else {
                    loadingLy.setVisibility(View.GONE);
                    mTableLy.setVisibility(View.GONE);
                    mNotDataLy.setVisibility(View.VISIBLE);
                    mNotDataTv.setText("该月没有数据");
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (mTableLy == null) {
                    return;
                }
                // A failed request shows the same panel as empty data, but with a load-failure
                // message.
                loadingLy.setVisibility(View.GONE);
                mTableLy.setVisibility(View.GONE);
                mNotDataLy.setVisibility(View.VISIBLE);
                mNotDataTv.setText("加载失败");
            }
        }, true);
    }

    @OnClick({R.id.oil_wear_down, R.id.oil_wear_day, R.id.oil_wear_up})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.oil_wear_down:
                // dateAddandLess receives the label view along with its text and an offset of -1.
                // Its returned month string is the one requested.
                String down_time = ChhUtils.dateAddandLess("yyyy-MM", mOilWearDay.getText().toString(), -1, mOilWearDay);
                getOilOfMonth(down_time);
                break;
            case R.id.oil_wear_day:
                // The listener set in initData updates the label and requests whichever month the
                // user picks.
                mTimePickerView.show();
                break;
            case R.id.oil_wear_up:
                // Same path as the previous-month case, with an offset of +1.
                String up_time = ChhUtils.dateAddandLess("yyyy-MM", mOilWearDay.getText().toString(), 1, mOilWearDay);
                getOilOfMonth(up_time);
                break;
        }
    }
}
