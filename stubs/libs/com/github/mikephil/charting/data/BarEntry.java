// Stand-in for MPAndroidChart's BarEntry (not served here): one bar, its x position and value.
package com.github.mikephil.charting.data;

public class BarEntry {

    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The older form: the value, then the bar's x index.
     */
    public BarEntry(float value, int xIndex) {
        this(xIndex, value);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
