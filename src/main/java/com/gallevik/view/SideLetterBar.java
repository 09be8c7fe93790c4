/*
 * Splits its height into 26 equal slots, one per letter, and turns a touch's vertical position
 * into a slot index. That index is kept in mChoose, which onTouchEvent sets and onDraw reads to
 * colour the chosen letter. onTouchEvent calls the overlay and the listener with no null check, so
 * setOverlay and setOnLetterChangedListener come before the first touch.
 */
package com.gallevik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A vertical bar of the letters A to Z. Touching or dragging over it reports the letter under the
 * finger and shows it in the overlay TextView until the finger is lifted.
 */
public class SideLetterBar extends View {

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted letter; -1 means none, and it goes back to -1 on lift or cancel.
     */
    private int mChoose = -1;
    private TextView mOverlay;
    private OnLetterChangedListener mListener;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOverlay(TextView overlay) {
        mOverlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#299bef") : Color.GRAY);
            // The ascent is negative, so this centres the text in its slot; the baseline lands
            // half the text height below the slot's middle.
            float y = itemHeight * i + (itemHeight - mPaint.ascent() - mPaint.descent()) / 2;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: with a height of 520 and y at 45, 45 / 520 * 26 = 2.25, which truncates to 2,
        // so "C". Touches below the bottom give 26 or more and are dropped by the range check.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A letter is reported only when the finger enters a new slot, so dragging within
                // one letter fires once.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    mListener.onLetterChanged(LETTERS[index]);
                    mOverlay.setText(LETTERS[index]);
                    mOverlay.setVisibility(VISIBLE);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                mOverlay.setVisibility(GONE);
                invalidate();
                break;
        }
        // Returning true on every event keeps the moves and the lift coming to this view.
        return true;
    }
}
