/*
 * Draws a row of red text tags straight onto a canvas, without child views. onMeasure sizes the
 * view from the text bounds of the tags. onDraw places each tag left to right on a vertically
 * centred baseline, advancing x by the same text width plus marginStart that measuredWidth adds
 * up. getTextWidth and getTextHeight share one lazily created Rect, which each call overwrites.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.gallevik.app.utils.DensityUtils;

import java.util.List;

public class TagView extends View {

    private String[] mTags = new String[]{"123", "2ggg", "2"};
    private Paint mTextPaint;
    private List<Rect> mTagRect;
    //标签横向的padding
    private int horizontalPadding;
    //标签纵向的padding
    private int verticalPadding;
    private int marginStart;
    private Rect mTextRect;
    //横向边界padding
    private int borderHorizontalPadding;
    //纵向边界padding
    private int borderVerticalPadding;

    public TagView(Context context) {
        super(context);
        init();
    }

    public TagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.RED);
        // Text size is in raw pixels, not scaled by density, while the paddings below are
        // converted from dp.
        mTextPaint.setTextSize(20);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        verticalPadding = DensityUtils.dp2px(getContext(), 5);
        marginStart = DensityUtils.dp2px(getContext(),10f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = 0;
        if(mTags.length > 0) {
            // Height is the first tag's glyph height plus verticalPadding above and below. With no
            // tags it is just the two paddings.
            height += getTextHeight(mTags[0]);
        }
        height += 2 * verticalPadding;
        int width = measuredWidth();

        // This result replaces the size that super.onMeasure set, so the parent's measure specs do
        // not limit it.
        setMeasuredDimension(width, height);
    }



    @Override
    protected void onDraw(Canvas canvas) {

        int viewHeight = getMeasuredHeight();
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // 计算文字baseline
        int y = (int) (viewHeight / 2 + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent);
        int x = 0;
        for (String tag : mTags) {
            canvas.drawText(tag, x, y, mTextPaint);
            x += getTextWidth(tag) + marginStart;
        }

    }

    private int measuredWidth(){
        int width = 0;
        for (String tag : mTags) {
            width += getTextWidth(tag);
        }
        // Every tag, the last one included, adds marginStart, matching how onDraw advances x after
        // each tag.
        width += mTags.length * marginStart;
        return width;
    }

    private int getTextWidth(String text){
        if(mTextRect == null){
            mTextRect = new Rect();
        }
        // getTextBounds gives the tight bounds of the drawn glyphs, so widths here can differ
        // slightly from the text's advance width.
        mTextPaint.getTextBounds(text, 0,text.length(),mTextRect);
        return mTextRect.width();
    }

    private int getTextHeight(String text){
        if(mTextRect == null){
            mTextRect = new Rect();
        }
        mTextPaint.getTextBounds(text, 0,text.length(),mTextRect);
        return mTextRect.height();
    }
}
