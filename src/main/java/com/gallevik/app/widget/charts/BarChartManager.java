package com.gallevik.app.widget.charts;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Sets up a BarChart for one series of daily values and fills it. The x axis labels come from
 * the formatter the caller sets on chart.getXAxis().
 */
public class BarChartManager {

    private BarChart mBarChart;

    /**
     * Touch is off so a chart inside a ViewPager leaves horizontal swipes to the pager. One x step
     * per bar keeps each day's label under its own bar; the y axis starts at 0 and is drawn on the
     * left only.
     */
    public BarChartManager(BarChart barChart) {
        this.mBarChart = barChart;
        mBarChart.setTouchEnabled(false);
        mBarChart.setDrawGridBackground(false);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        YAxis right = mBarChart.getAxisRight();
        right.setDrawGridLines(false);
        right.setDrawLabels(false);
        mBarChart.getAxisLeft().setAxisMinValue(0f);
    }

    /**
     * Replaces the chart's data with one bar per entry in the given colour; label is the legend
     * text of the series.
     */
    public void setBarChart(List<BarEntry> entries, String label, int color) {
        BarDataSet dataSet = new BarDataSet(entries, label);
        dataSet.setColor(color);
        mBarChart.setData(new BarData(dataSet));
        mBarChart.invalidate();
    }
}
