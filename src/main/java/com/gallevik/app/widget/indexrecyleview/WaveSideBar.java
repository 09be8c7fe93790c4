package com.gallevik.app.widget.indexrecyleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Column of index letters ("#" then A to Z, the order PinyinComparator sorts in) along the right
 * edge. Touching or dragging on the column reports the letter under the finger each time it
 * changes. While touched, the letters near the finger bow out to the left in a wave, into
 * whatever width the view has left of the column, and the touched letter is drawn larger.
 */
public class WaveSideBar extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /** How many letter heights above and below the finger the wave reaches. */
    private static final float WAVE_RADIUS_ITEMS = 4f;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarWidth;
    private final float mTextSize;
    private final int mTextColor = Color.parseColor("#666666");
    private final int mSelectedColor = Color.parseColor("#3D8AF7");
    private OnTouchLetterChangeListener mListener;
    private int mChoose = -1;
    private float mTouchY;
    private boolean mTouching = false;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBarWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.mListener = listener;
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        if (itemHeight <= 0) {
            return;
        }
        float columnCenter = getWidth() - getPaddingRight() - mBarWidth / 2f;
        float maxOffset = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - mBarWidth);
        float radius = itemHeight * WAVE_RADIUS_ITEMS;
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            float offset = 0;
            if (mTouching) {
                float distance = Math.abs(centerY - mTouchY);
                if (distance < radius) {
                    // Half a cosine wave: full offset at the finger, none at the radius.
                    offset = (float) (maxOffset * (1 + Math.cos(Math.PI * distance / radius)) / 2);
                }
            }
            boolean chosen = mTouching && i == mChoose;
            mTextPaint.setColor(chosen ? mSelectedColor : mTextColor);
            mTextPaint.setFakeBoldText(chosen);
            mTextPaint.setTextSize(chosen ? mTextSize * 1.5f : mTextSize);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(LETTERS[i], columnCenter - offset, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch that starts on the letter column is taken; the rest of the view
                // lets touches through to what lies below.
                if (itemHeight <= 0 || event.getX() < getWidth() - getPaddingRight() - mBarWidth) {
                    return false;
                }
                mTouching = true;
                onTouchAt(event.getY(), itemHeight);
                return true;
            case MotionEvent.ACTION_MOVE:
                onTouchAt(event.getY(), itemHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                mChoose = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Above the first letter counts as the first, below the last as the last.
     */
    private void onTouchAt(float y, float itemHeight) {
        mTouchY = y;
        int index = (int) ((y - getPaddingTop()) / itemHeight);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (index != mChoose) {
            mChoose = index;
            if (mListener != null) {
                mListener.onLetterChange(LETTERS[index]);
            }
        }
        invalidate();
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
