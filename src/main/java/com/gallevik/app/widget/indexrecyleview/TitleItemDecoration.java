package com.gallevik.app.widget.indexrecyleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Draws a letter title bar above the first item of each letter group of a RecyclerView, and keeps
 * the current group's title pinned at the top while its items scroll. Adapter positions index the
 * given list, which must stay the adapter's data in the same order.
 */
public class TitleItemDecoration<T extends SortModel> extends RecyclerView.ItemDecoration {

    private List<T> mData;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private final int mTitleHeight;
    private final int mTextPaddingLeft;

    public TitleItemDecoration(Context context, List<T> data) {
        this.mData = data;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        mTextPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        mBackgroundPaint.setColor(Color.parseColor("#F2F2F2"));
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The first item, and each item whose letter differs from the one before it, opens a group.
     */
    private boolean isGroupStart(int position) {
        if (position == 0) {
            return true;
        }
        String letters = mData.get(position).getLetters();
        return letters != null && !letters.equals(mData.get(position - 1).getLetters());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (position >= 0 && position < mData.size() && isGroupStart(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (position >= 0 && position < mData.size() && isGroupStart(position)) {
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - mTitleHeight, right, bottom, mData.get(position).getLetters());
            }
        }
    }

    /**
     * The pinned title shows the letter of the first visible item; it is drawn over the items.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int position = ((RecyclerView.LayoutParams) parent.getChildAt(0).getLayoutParams()).getViewLayoutPosition();
        if (position < 0 || position >= mData.size()) {
            return;
        }
        int top = parent.getPaddingTop();
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + mTitleHeight, mData.get(position).getLetters());
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String letters) {
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        if (letters == null) {
            return;
        }
        mTextPaint.getTextBounds(letters, 0, letters.length(), mTextBounds);
        // Vertically centred on the bar.
        c.drawText(letters, left + mTextPaddingLeft,
                top + (bottom - top) / 2f + mTextBounds.height() / 2f, mTextPaint);
    }
}
