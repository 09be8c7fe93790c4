package com.gallevik.model;

/**
 * A coloured arc of a dashboard scale: it starts at startAngle and spans sweepAngle degrees.
 */
public class HighlightCR {

    private int startAngle;
    private int sweepAngle;
    private int color;

    public HighlightCR(int startAngle, int sweepAngle, int color) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.color = color;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    public int getColor() {
        return color;
    }
}
