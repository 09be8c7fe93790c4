/*
 * Draws a track and a knob whose colour and position both come from mOpened. The click handler
 * either flips mOpened itself or only tells the listener which way the user asked to go. In that
 * second case nothing changes until the listener calls toggleSwitch, so the listener decides
 * whether the change is accepted.
 */
package com.gallevik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round knob. A tap asks the listener to turn it
 * on or off; the listener sets the new state with {@link #toggleSwitch(boolean)}. Without a
 * listener a tap flips it at once.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    private static final int COLOR_ON = Color.parseColor("#4ebb7f");
    private static final int COLOR_OFF = Color.parseColor("#e3e3e3");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpened;
    private OnStateChangedListener mListener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    toggleSwitch(!mOpened);
                } else if (mOpened) {
                    mListener.toggleToOff(SwitchView.this);
                } else {
                    mListener.toggleToOn(SwitchView.this);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 52 by 30 dp. resolveSize keeps an exact size given by the parent and
        // caps the default at an at-most limit.
        int width = resolveSize((int) (52 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A radius of half the height makes both ends of the track semicircles; at density 2 and a
        // height of 60 px, that radius is 30 px.
        float radius = height / 2;
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        mPaint.setColor(mOpened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // The knob is 2 dp smaller than the end cap and leaves a ring of track colour around it;
        // with the numbers above, the knob radius is 30 - 4 = 26 px.
        float knobRadius = radius - 2 * getResources().getDisplayMetrics().density;
        // Centring the knob one radius in from either end puts it concentric with that end cap.
        float cx = mOpened ? mRect.right - radius : mRect.left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, mRect.centerY(), knobRadius, mPaint);
    }

    public boolean isOpened() {
        return mOpened;
    }

    /**
     * Only stores the state and repaints, with no listener call, so a listener can call this
     * without looping back into itself.
     */
    public void toggleSwitch(boolean open) {
        mOpened = open;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }
}
