/*
 * Provides a ListView meant to sit inside a scrolling parent. onMeasure turns an unbounded height
 * into a very large AT_MOST limit, so the list can measure up to its full content height.
 * dispatchTouchEvent decides, on every move, whether the parent may intercept the gesture. The
 * choice depends on whether the list is at its top or bottom and on which way the finger has moved
 * since touch-down.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.gallevik.app.utils.L;



public class ListViewInScrollView extends ListView {
    private static final String TAG = "MyListView";
    private HomeScrollView scrollView;

    boolean isScrollTop = true;

    public ListViewInScrollView(Context context) {
        super(context);
        initView();
    }

    public ListViewInScrollView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ListViewInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOnScrollListener(new OnScrollListener() {


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_FLING:
                        break;
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        if (getLastVisiblePosition() == (getCount() - 1)) {
                            isScrollTop = false;
                            System.out.println("滚动到底部");
                        }
                        if (getFirstVisiblePosition() == 0) {
                            isScrollTop = true;
                        }


                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


            }

        });
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public void setScrollView(HomeScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is Integer.MAX_VALUE >> 2 because a MeasureSpec keeps its mode in the top two
        // bits. Example: an UNSPECIFIED parent gives AT_MOST 536870911, a parent allowing AT_MOST
        // 800 gives AT_MOST 800, and EXACTLY 600 gives AT_MOST 600.
        int expandSpec = MeasureSpec.makeMeasureSpec(measureHight(Integer.MAX_VALUE >> 2, heightMeasureSpec), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private int measureHight(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            L.i(TAG, "exactly");
            result = specSize;
        } else {
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
            L.i(TAG, "specMode:" + specMode + "--result:" + result);
        }
        return result;
    }

    public boolean isTop() {
        int firstVisibleItem = getFirstVisiblePosition();
        return firstVisibleItem == 0;
    }

    /**
     * This is also true when every row fits on screen or the list is empty, since then 0 + 0 >= 0.
     */
    public boolean isBottom() {
        int firstVisibleItem = getFirstVisiblePosition();
        int childcount = getChildCount();
        int totalItemCount = getCount();
        return firstVisibleItem + childcount >= totalItemCount;
    }

    /**
     * Raw screen Y positions, so the list's own scrolling does not change the measured drag
     * distance.
     */
    float y;
    float down = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down = event.getRawY();
                // On touch-down the parent is told not to intercept, so the list gets the start of
                // every gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                y = event.getRawY();
                if (isTop()) {
                    // At the top, a downward drag of more than 1 pixel releases the gesture to the
                    // parent; any other move keeps it in the list.
                    if (y - down > 1) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Runs after the top check, so when the list is both at top and bottom, this
                // decision wins and hands the gesture to the parent.
                if(isBottom()){
                    // At the bottom, a downward drag keeps the gesture in the list unless the list
                    // is also at its top. Example: with down at 500 and y at 450, the difference
                    // is -50, so the parent may intercept.
                    if (y - down > 1 && !isTop()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        // The event is always passed on to normal ListView handling, whatever was decided for the
        // parent.
        return super.dispatchTouchEvent(event);
    }
}
