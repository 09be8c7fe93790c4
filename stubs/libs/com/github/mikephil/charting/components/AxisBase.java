// Stand-in for MPAndroidChart's AxisBase (not served here): what a chart axis draws (grid lines,
// labels, their step and formatter) and where its range starts.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {

    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private float granularity = 1f;
    private Float axisMinimum;
    private Float axisMaximum;
    private float axisLineWidth = 1f;
    private IAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /**
     * The smallest step between two labels.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    /**
     * Fixes the low end of the axis range (otherwise it follows the data).
     */
    public void setAxisMinValue(float min) {
        this.axisMinimum = min;
    }

    /**
     * Fixes the high end of the axis range (otherwise it follows the data).
     */
    public void setAxisMaxValue(float max) {
        this.axisMaximum = max;
    }

    public Float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisLineWidth(float width) {
        this.axisLineWidth = width;
    }

    public Float getAxisMinimum() {
        return axisMinimum;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /**
     * The label for a value: the formatter's, else the value with its decimals only when it has
     * any.
     */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
