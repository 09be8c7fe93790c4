// Stand-in for MPAndroidChart's IBarDataSet (not served here): the type a chart's list of bar series
// is declared with.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
