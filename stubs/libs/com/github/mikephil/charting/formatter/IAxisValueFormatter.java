// Stand-in for MPAndroidChart's IAxisValueFormatter (not served here): turns an axis value into
// the label drawn for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
