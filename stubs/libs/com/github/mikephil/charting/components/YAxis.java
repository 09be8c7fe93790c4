// Stand-in for MPAndroidChart's YAxis (not served here): a vertical value axis on the left or
// right of the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean drawTopYLabelEntry = true;
    private boolean drawZeroLine = true;
    private int labelCount = 5;

    public void setDrawTopYLabelEntry(boolean enabled) {
        this.drawTopYLabelEntry = enabled;
    }

    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    /**
     * How many labels the axis shows; force is not used by the stand-in.
     */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }
}
