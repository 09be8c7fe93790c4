/*
 * The setters only store state and call invalidate. onDraw recomputes all the geometry from the
 * current size on every pass and turns the stored value into a pointer angle. setRealTimeValue
 * either jumps to the value or runs a ValueAnimator that rewrites mRealTimeValue and invalidates
 * on each frame. Both Paints are shared across the drawing steps, so each step sets its own
 * colour, width and text size first.
 */
package com.gallevik.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.gallevik.model.HighlightCR;

import java.util.ArrayList;
import java.util.List;

/**
 * A round gauge: a 270° arc from 135° (clockwise, 0° at three o'clock) with coloured stripes,
 * labelled ticks from 0 to 240, a pointer at the current value and, unless switched off, the value
 * as text under the centre.
 */
public class DashboardView extends View {

    private static final int START_ANGLE = 135;
    private static final int SWEEP_ANGLE = 270;
    private static final float MIN_VALUE = 0;
    private static final float MAX_VALUE = 240;
    /**
     * Eight sections give nine ticks, 30 units and 33.75° apart.
     */
    private static final int SECTIONS = 8;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private List<HighlightCR> mHighlights = new ArrayList<>();
    private float mRealTimeValue = MIN_VALUE;
    private boolean mShowCenterText = true;
    private ValueAnimator mAnimator;

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(dp(8));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Each entry colours the arc from its start angle over its sweep, both in degrees; the part
     * outside the gauge's own arc is left out.
     */
    public void setStripeHighlightColorAndRange(List<HighlightCR> highlights) {
        mHighlights = highlights;
        invalidate();
    }

    public void setShowCenterText(boolean showCenterText) {
        mShowCenterText = showCenterText;
        invalidate();
    }

    /**
     * Moves the pointer to the value (held within 0 to 240), sweeping over duration ms when
     * animation is true.
     */
    public void setRealTimeValue(float realTimeValue, boolean animation, int duration) {
        // E.g. 300 becomes 240 and -5 becomes 0, so the pointer stays on the arc.
        float target = Math.max(MIN_VALUE, Math.min(MAX_VALUE, realTimeValue));
        if (mAnimator != null) {
            // Without this, two animators could both write mRealTimeValue, and the pointer would
            // jump between them.
            mAnimator.cancel();
        }
        if (!animation) {
            mRealTimeValue = target;
            invalidate();
            return;
        }
        // Starts from the current value, which may be partway through a cancelled sweep, so the
        // pointer moves on without a jump.
        mAnimator = ValueAnimator.ofFloat(mRealTimeValue, target);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRealTimeValue = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 160 dp by default; resolveSize keeps an exact size and caps the result at an AT_MOST
        // limit.
        int size = dp(160);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The full stroke width is taken off so the stroke, centred on the arc line, stays inside
        // the padding; e.g. 320 px of room and an 8 dp stroke at density 2 give 160 − 16 = 144.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - mArcPaint.getStrokeWidth();
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // Grey arc, then the coloured stripes over it.
        mArcPaint.setColor(Color.parseColor("#dddddd"));
        canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE, false, mArcPaint);
        for (HighlightCR highlight : mHighlights) {
            // Clipped to the gauge's arc: a stripe at 100° over 90° is drawn from 135° to 190°,
            // 55°; one wholly outside gets end ≤ start and is skipped.
            float start = Math.max(START_ANGLE, highlight.getStartAngle());
            float end = Math.min(START_ANGLE + SWEEP_ANGLE, highlight.getStartAngle() + highlight.getSweepAngle());
            if (end > start) {
                mArcPaint.setColor(highlight.getColor());
                canvas.drawArc(mArcRect, start, end - start, false, mArcPaint);
            }
        }

        // Ticks with their values inside the arc.
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(dp(2));
        mPaint.setTextSize(dp(10));
        // Ticks start at the inner edge of the stroke and reach 6 dp inwards, with the labels 10
        // dp further in.
        float tickOuter = radius - mArcPaint.getStrokeWidth() / 2;
        float tickInner = tickOuter - dp(6);
        float textRadius = tickInner - dp(10);
        for (int i = 0; i <= SECTIONS; i++) {
            // i = 4 gives 270°, which on the y-down canvas points straight up, where label 120
            // goes.
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / (float) SECTIONS);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(cx + tickInner * cos, cy + tickInner * sin, cx + tickOuter * cos, cy + tickOuter * sin, mPaint);
            String label = String.valueOf((int) (MIN_VALUE + (MAX_VALUE - MIN_VALUE) * i / SECTIONS));
            // Ascent is negative, so subtracting half of ascent plus descent centres the text
            // vertically on its point.
            canvas.drawText(label, cx + textRadius * cos, cy + textRadius * sin - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }

        // Pointer and hub.
        double pointerAngle = Math.toRadians(START_ANGLE
                + SWEEP_ANGLE * (mRealTimeValue - MIN_VALUE) / (MAX_VALUE - MIN_VALUE));
        // The angle maps the value linearly onto the arc, e.g. 60 gives 135 + 270 × 60 / 240 =
        // 202.5°.
        float pointerLength = radius * 0.75f;
        mPaint.setColor(Color.parseColor("#ff519f"));
        mPaint.setStrokeWidth(dp(3));
        canvas.drawLine(cx, cy, cx + pointerLength * (float) Math.cos(pointerAngle),
                cy + pointerLength * (float) Math.sin(pointerAngle), mPaint);
        canvas.drawCircle(cx, cy, dp(5), mPaint);

        if (mShowCenterText) {
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextSize(dp(18));
            // The cast drops the fraction, e.g. 59.8 shows 59; half a radius below the centre
            // falls in the gap the arc leaves at the bottom.
            canvas.drawText(String.valueOf((int) mRealTimeValue), cx, cy + radius / 2, mPaint);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
