// Stand-in for MPAndroidChart's BarData (not served here): the series a BarChart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {

    private final List<BarDataSet> dataSets;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    /**
     * The older form: one x label per bar index, and the series. The stand-in's series are BarDataSets.
     */
    public BarData(List<String> xValues, List<IBarDataSet> dataSets) {
        this.dataSets = new ArrayList<>();
        for (IBarDataSet set : dataSets) {
            this.dataSets.add((BarDataSet) set);
        }
    }

    /**
     * The size of the value printed over each bar; the stand-in prints no values over bars.
     */
    public void setValueTextSize(float size) {
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }
}
