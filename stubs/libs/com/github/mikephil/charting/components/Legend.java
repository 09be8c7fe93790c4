// Stand-in for MPAndroidChart's Legend (not served here): where and how the chart names its series.
// The stand-in BarChart draws its legend below the bars in its own style; these settings are kept.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition {
        ABOVE_CHART_RIGHT
    }

    public enum LegendForm {
        SQUARE
    }

    private int textColor;
    private LegendPosition position;
    private LegendForm form;
    private float formSize;
    private float textSize;
    private float xEntrySpace;

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float size) {
        this.formSize = size;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setXEntrySpace(float space) {
        this.xEntrySpace = space;
    }
}
