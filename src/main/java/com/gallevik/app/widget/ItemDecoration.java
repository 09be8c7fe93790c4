package com.gallevik.app.widget;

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
 * Group header bar for a RecyclerView whose groups the caller names through
 * {@link OnDecorationCallback}: a bar sits above the first item of each group, and the bar of the
 * first visible item's group stays pinned at the top. Group id "-1" gets a bar without text.
 * Adapter positions index the given list.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private static final String NO_GROUP = "-1";

    private List<?> mData;
    private OnDecorationCallback mCallback;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private final int mHeaderHeight;
    private final int mTextPaddingLeft;

    public ItemDecoration(Context context, List<?> data, OnDecorationCallback callback) {
        mData = data;
        mCallback = callback;
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        mTextPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        mBackgroundPaint.setColor(Color.parseColor("#F2F2F2"));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
    }

    private boolean isGroupFirst(int pos) {
        return pos == 0 || !mCallback.onGroupId(pos).equals(mCallback.onGroupId(pos - 1));
    }

    private String headerText(int pos) {
        return NO_GROUP.equals(mCallback.onGroupId(pos)) ? "" : mCallback.onGroupFirstStr(pos);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos >= 0 && pos < mData.size() && isGroupFirst(pos)) {
            outRect.set(0, mHeaderHeight, 0, 0);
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
            int pos = parent.getChildAdapterPosition(child);
            if (pos >= 0 && pos < mData.size() && isGroupFirst(pos)) {
                int bottom = child.getTop();
                drawHeader(c, left, bottom - mHeaderHeight, right, bottom, headerText(pos));
            }
        }
    }

    /**
     * Pins the header of the first visible item's group and reports its text to the callback.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int pos = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (pos < 0 || pos >= mData.size()) {
            return;
        }
        String text = headerText(pos);
        int top = parent.getPaddingTop();
        drawHeader(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + mHeaderHeight, text);
        mCallback.onGroupFirstStr(text);
    }

    private void drawHeader(Canvas c, int left, int top, int right, int bottom, String text) {
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        c.drawText(text, left + mTextPaddingLeft,
                top + (bottom - top) / 2f + mTextBounds.height() / 2f, mTextPaint);
    }

    public interface OnDecorationCallback {
        /**
         * Items with equal ids form one group; "-1" is a group without header text.
         */
        String onGroupId(int pos);

        /**
         * Header text of the group whose first item is at pos.
         */
        String onGroupFirstStr(int pos);

        /**
         * Text of the header pinned at the top, passed on every draw.
         */
        void onGroupFirstStr(String title);
    }
}
