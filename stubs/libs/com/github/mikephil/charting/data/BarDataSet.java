// Stand-in for MPAndroidChart's BarDataSet (not served here): a series of bars with its colour
// and legend label.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private int color = 0xFF8CEAFF;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }
}
