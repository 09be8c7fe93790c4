/*
 * Extends ScrollView to report each vertical scroll offset and whether the view has reached the
 * bottom of its first child. Every scroll change calls OnPageScrollListener with the new top, then
 * either onScrollToBottom or onNotScrollToBottom. The isFocus flag can stop this view from taking
 * touch events away from its children.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HomeScrollView extends ScrollView {

	private OnPageScrollListener onPageScrollListener;
	private OnScrollToBottomListener mOnScrollToBottomListener;
	private boolean isFocus = true;
	boolean isScrollTobottom = false;
	public HomeScrollView(Context context) {
		super(context);
	}

	public HomeScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onPageScrollListener != null) {
			onPageScrollListener.onScroll(t);
		}
		// The bottom is reached once viewport height plus scroll offset covers the child. A height
		// of 800 at t = 1200 with a 2000-high child gives 2000 ≥ 2000, so it counts as the bottom.
		// A child at index 0 is required, and the callbacks fire on every scroll, not only when
		// the state changes.
		if (getHeight() + t >= getChildAt(0).getMeasuredHeight()) {
			isScrollTobottom = true;
			if (mOnScrollToBottomListener != null)
				mOnScrollToBottomListener.onScrollToBottom();
		} else {
			isScrollTobottom = false;
			if (mOnScrollToBottomListener != null)
				mOnScrollToBottomListener.onNotScrollToBottom();
		}
	}

	public boolean isScrollTobottom() {
		return isScrollTobottom;
	}

	public boolean isFocus() {
		return isFocus;
	}

	public void setFocus(boolean focus) {
		isFocus = focus;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With isFocus false this view never intercepts, so children keep the whole touch stream,
		// even for drags that would normally scroll.
		return super.onInterceptTouchEvent(ev) && isFocus;
	}

	public void setOnPageScrollListener(OnPageScrollListener onPageScrollListener) {
		this.onPageScrollListener = onPageScrollListener;
	}

	public void setScrollToBottomListener(OnScrollToBottomListener listener) {
		mOnScrollToBottomListener = listener;
	}

	public interface OnScrollToBottomListener {
		void onScrollToBottom();

		void onNotScrollToBottom();
	}

	public interface OnPageScrollListener {
		void onScroll(int scrollY);
	}
}
