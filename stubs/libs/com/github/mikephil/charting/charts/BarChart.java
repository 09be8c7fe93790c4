// Stand-in for MPAndroidChart's BarChart (not served here): a view that draws its BarData as bars
// over a value range, with x labels from the x axis formatter, y labels and grid lines from the
// left/right axes, and a legend of the series labels; without data it shows the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws the bars itself on a plain View, all in one onDraw pass: grid lines, x labels, bars and
 * legend. The y range follows the data and always takes in zero, unless the left axis fixes an
 * end. MPAndroidChart's chart is a ViewGroup with its own renderers and offers highlighting,
 * zooming and dragging; none of these is here.
 */
public class BarChart extends View {

    private static final float BAR_WIDTH = 0.85f;
    private static final int Y_LABEL_COUNT = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint gridBackgroundPaint = new Paint();
    private final RectF content = new RectF();
    private BarData data;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean drawGridBackground = true;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(10 * density);
        linePaint.setColor(0xFFDDDDDD);
        gridBackgroundPaint.setColor(0xFFF0F0F0);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The older form's description text in a corner; the stand-in draws none.
     */
    public void setDescription(String description) {
    }

    /**
     * The flag is ignored and no border is ever drawn, whereas MPAndroidChart draws a frame around
     * the chart area when it is on.
     */
    public void setDrawBorders(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundPaint.setColor(color);
    }

    /**
     * The flag is ignored and no shadow is drawn, whereas MPAndroidChart draws a full-height
     * shadow behind each bar when it is on.
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    /**
     * The bars are drawn at once; the stand-in doesn't animate them.
     */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    /**
     * A chart with touch off leaves every touch to its parents.
     */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasEntries()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }

        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        // Only the left axis's fixed ends set the range, and the right axis labels the same
        // values. In MPAndroidChart each y axis keeps its own range.
        if (axisLeft.getAxisMinimum() != null) {
            minY = axisLeft.getAxisMinimum();
        }
        if (axisLeft.getAxisMaximum() != null) {
            maxY = axisLeft.getAxisMaximum();
        }
        if (maxY <= minY) {
            maxY = minY + 1;
        }

        float density = getResources().getDisplayMetrics().density;
        float textHeight = textPaint.getTextSize() + 4 * density;
        float leftLabelWidth = axisLeft.isDrawLabelsEnabled() ? textPaint.measureText(axisLeft.getFormattedLabel(maxY)) + 6 * density : 0;
        float rightLabelWidth = axisRight.isDrawLabelsEnabled() ? textPaint.measureText(axisRight.getFormattedLabel(maxY)) + 6 * density : 0;
        boolean xLabelsBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float legendHeight = hasLegend() ? textHeight : 0;
        content.set(getPaddingLeft() + leftLabelWidth + 4 * density,
                getPaddingTop() + (xAxis.isDrawLabelsEnabled() && !xLabelsBottom ? textHeight : 0) + 4 * density,
                getWidth() - getPaddingRight() - rightLabelWidth - 4 * density,
                getHeight() - getPaddingBottom() - legendHeight - (xAxis.isDrawLabelsEnabled() && xLabelsBottom ? textHeight : 0));

        if (drawGridBackground) {
            canvas.drawRect(content, gridBackgroundPaint);
        }

        // y axes: grid lines and labels at even steps of the range
        for (int i = 0; i <= Y_LABEL_COUNT; i++) {
            float value = minY + (maxY - minY) * i / Y_LABEL_COUNT;
            float y = valueToY(value, minY, maxY);
            if (axisLeft.isDrawGridLinesEnabled() || axisRight.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
            if (axisLeft.isDrawLabelsEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(value), content.left - 4 * density, y + textPaint.getTextSize() / 3, textPaint);
            }
            if (axisRight.isDrawLabelsEnabled()) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getFormattedLabel(value), content.right + 4 * density, y + textPaint.getTextSize() / 3, textPaint);
            }
        }

        // x axis: one slot per x step from the first to the last entry
        float slots = maxX - minX + 1;
        float slotWidth = content.width() / slots;
        float step = Math.max(1f, xAxis.getGranularity());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (float x = minX; x <= maxX; x += step) {
            float cx = content.left + (x - minX + 0.5f) * slotWidth;
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(cx, content.top, cx, content.bottom, linePaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                float y = xLabelsBottom ? content.bottom + textPaint.getTextSize() + 2 * density : content.top - 4 * density;
                canvas.drawText(xAxis.getFormattedLabel(x), cx, y, textPaint);
            }
        }

        // bars: the series share each slot side by side
        int setCount = data.getDataSets().size();
        float barWidth = slotWidth * BAR_WIDTH / setCount;
        float base = valueToY(Math.max(minY, 0), minY, maxY);
        for (int s = 0; s < setCount; s++) {
            BarDataSet set = data.getDataSets().get(s);
            barPaint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float left = content.left + (e.getX() - minX) * slotWidth + slotWidth * (1 - BAR_WIDTH) / 2 + s * barWidth;
                float top = valueToY(e.getY(), minY, maxY);
                canvas.drawRect(left, Math.min(top, base), left + barWidth, Math.max(top, base), barPaint);
            }
        }

        // legend: a colour square and the label of each named series
        if (hasLegend()) {
            float x = content.left;
            float y = getHeight() - getPaddingBottom() - 4 * density;
            float box = textPaint.getTextSize();
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (BarDataSet set : data.getDataSets()) {
                if (set.getLabel() == null || set.getLabel().isEmpty()) {
                    continue;
                }
                barPaint.setColor(set.getColor());
                canvas.drawRect(x, y - box, x + box, y, barPaint);
                x += box + 4 * density;
                canvas.drawText(set.getLabel(), x, y, textPaint);
                x += textPaint.measureText(set.getLabel()) + 12 * density;
            }
        }
    }

    private float valueToY(float value, float minY, float maxY) {
        return content.bottom - (value - minY) / (maxY - minY) * content.height();
    }

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (BarDataSet set : data.getDataSets()) {
            if (!set.getEntries().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasLegend() {
        for (BarDataSet set : data.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
