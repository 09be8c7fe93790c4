package com.gallevik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equally wide tab titles with a line under the current one. {@link #scroll(int, float)}
 * moves the line along with a ViewPager's drag.
 */
public class SimpleViewPagerIndicator extends LinearLayout {

    private static final int COLOR_INDICATOR = Color.parseColor("#299bef");

    private final Paint mPaint = new Paint();
    private int mTabCount;
    private float mTranslationX;

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mPaint.setColor(COLOR_INDICATOR);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setTitles(String[] titles) {
        mTabCount = titles.length;
        removeAllViews();
        for (String title : titles) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(title);
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Places the line at page position plus the drag fraction, e.g. (0, 0.5f) halfway between the
     * first and second tab.
     */
    public void scroll(int position, float offset) {
        mTranslationX = (float) getWidth() / mTabCount * (position + offset);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mTabCount == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / mTabCount;
        float y = getHeight() - mPaint.getStrokeWidth() / 2;
        canvas.drawLine(mTranslationX, y, mTranslationX + tabWidth, y, mPaint);
    }
}
