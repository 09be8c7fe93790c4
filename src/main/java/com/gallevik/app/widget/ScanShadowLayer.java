/*
 * Draws a scanning frame: a stroked, rounded card rectangle centred in the view, with a horizontal
 * line across it that an ObjectAnimator moves from the card's top edge toward its bottom edge.
 * onMeasure sizes the card and sets the animation range. onDraw paints both shapes and starts the
 * animator. The animator calls setMLineHighestPoint, which stores the line's y position and
 * requests a redraw.
 */
package com.gallevik.app.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.gallevik.app.R;

public class ScanShadowLayer extends View {
    private RectF mCardRect;
    private Paint mStrokePaint;
    private Paint mLinePaint;
    private Point center;

    private int horizontalPadding;
    private int viewWidth;
    private int viewHeight;
    private float ratio = 1.4f;//高度 宽度比

    /**
     * Despite its name, this field holds the line's current y position and the animator changes
     * it. mLineLowestPoint is only the end value of the animation range.
     */
    private int mLineHighestPoint;
    private int mLineLowestPoint;
    private ObjectAnimator mLineAnimator;

    public ScanShadowLayer(Context context) {
        super(context);
        init();
    }

    public ScanShadowLayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScanShadowLayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setColor(getResources().getColor(R.color.colorPrimary));
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(3);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(3);
        mLinePaint.setColor(Color.parseColor("#247FF5"));
        mLinePaint.setAlpha(187);

        center = new Point();
        mCardRect = new RectF();
        // ObjectAnimator finds the setter setMLineHighestPoint by upper-casing the first letter of
        // this property name, so renaming either one breaks the sweep. onMeasure replaces the 0 to
        // 0 range with the card's edges.
        mLineAnimator = ObjectAnimator.ofInt(this, "mLineHighestPoint", 0, 0);
        mLineAnimator.setDuration(3000);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Example: a 400 by 800 view gives a padding of 20, so the card runs from left 20 to right
        // 380. Its height is 360 * 1.4 = 504, its top is (800 - 504) / 2 = 148 and its bottom is
        // 652.
        horizontalPadding = viewWidth / 20;
        int left = viewWidth < horizontalPadding ? 0 : horizontalPadding;
        int right = viewWidth < horizontalPadding ? viewWidth : viewWidth - horizontalPadding;
        int cardHeight = (int) ((right - left) * ratio);

        int top = (viewHeight - cardHeight) / 2;
        int bottom = top + cardHeight;

        mCardRect.set(left, top, right, bottom);
        center.set(getMeasuredWidth() / 2, getMeasuredHeight() / 2);

        // Each measure pass puts the line back at the card top and resets the animation range to
        // the new edges.
        mLineHighestPoint = top ;
        mLineLowestPoint = bottom ;
        mLineAnimator.setIntValues(mLineHighestPoint, mLineLowestPoint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mCardRect, 10, 10, mStrokePaint);
        canvas.drawLine(mCardRect.left, mLineHighestPoint, mCardRect.right, mLineHighestPoint, mLinePaint);
        // The animator starts whenever isStarted reports false, so the sweep begins once the view
        // is first drawn.
        if (!mLineAnimator.isStarted())
            mLineAnimator.start();
    }

    public void setMLineHighestPoint(int mLineHighestPoint) {
        this.mLineHighestPoint = mLineHighestPoint;
        postInvalidate();
    }
}
