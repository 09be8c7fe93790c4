// Stand-in for MPAndroidChart's XAxis (not served here): the horizontal axis, with labels above
// or below the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /**
     * The older form of the label step: skip this many labels between two drawn ones.
     */
    public void setLabelsToSkip(int count) {
        setGranularity(count + 1);
    }

    /**
     * The older form's room between labels, in characters; the stand-in spaces labels by its step.
     */
    public void setSpaceBetweenLabels(int characters) {
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
