package com.gallevik.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevik.app.R;

/**
 * A container for one scrollable view. Pulled down while that view is at its top, it reveals a
 * header and, released past the header's height, calls {@link OnRefreshListener#onRefresh}; pulled
 * up while the view is at its bottom, it reveals a footer and calls
 * {@link OnRefreshListener#onLoadMore}. The header or footer stays open until
 * {@link #refreshFinish(int)} or {@link #loadmoreFinish(int)}.
 * <p>
 * With three children they are the header, the scrollable view and the footer; with one child
 * that child is the scrollable view and the header and footer are plain lines of text. The first
 * TextView in the header and in the footer shows the pull state.
 */
public class PullToRefreshLayout extends RelativeLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /** Result of refreshFinish/loadmoreFinish that means success; any other value means failure. */
    private static final int SUCCEED = 0;
    /** How long the finished state stays on screen before the header or footer closes, in ms. */
    private static final long FINISH_DELAY = 500;

    private int state = INIT;
    private OnRefreshListener mListener;

    private View mHeadView;
    private View mPullableView;
    private View mFooterView;
    private TextView mHeadStateText;
    private TextView mFooterStateText;

    /** Offset of the content: positive while pulled down, negative while pulled up. */
    private float mOffset;
    private float mLastY;
    private boolean mDragging;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 3) {
            mHeadView = getChildAt(0);
            mPullableView = getChildAt(1);
            mFooterView = getChildAt(2);
        } else {
            mPullableView = getChildAt(0);
            mHeadView = newStateLine();
            mFooterView = newStateLine();
            addView(mHeadView);
            addView(mFooterView);
        }
        mHeadStateText = findTextView(mHeadView);
        mFooterStateText = findTextView(mFooterView);
        changeState(INIT);
    }

    private TextView newStateLine() {
        TextView tv = new TextView(getContext());
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, padding, 0, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView tv = findTextView(group.getChildAt(i));
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }

    /**
     * Closes the header after a refresh; result 0 shows success, any other value failure.
     */
    public void refreshFinish(int result) {
        mHeadStateText.setText(result == SUCCEED ? R.string.old_view_refresh_succeed : R.string.old_view_refresh_fail);
        finish();
    }

    /**
     * Closes the footer after a load; result 0 shows success, any other value failure.
     */
    public void loadmoreFinish(int result) {
        mFooterStateText.setText(result == SUCCEED ? R.string.old_view_load_succeed : R.string.old_view_load_fail);
        finish();
    }

    private void finish() {
        state = DONE;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                changeState(INIT);
                animateOffsetTo(0);
            }
        }, FINISH_DELAY);
    }

    private void changeState(int newState) {
        state = newState;
        switch (state) {
            case INIT:
                mHeadStateText.setText(R.string.old_view_pull_to_refresh);
                mFooterStateText.setText(R.string.old_view_pullup_to_load);
                break;
            case RELEASE_TO_REFRESH:
                mHeadStateText.setText(R.string.old_view_release_to_refresh);
                break;
            case REFRESHING:
                mHeadStateText.setText(R.string.old_view_refreshing);
                break;
            case RELEASE_TO_LOAD:
                mFooterStateText.setText(R.string.old_view_release_to_load);
                break;
            case LOADING:
                mFooterStateText.setText(R.string.old_view_loading);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = startsPull(ev.getY() - mLastY);
                    if (mDragging) {
                        mLastY = ev.getY();
                    }
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                if (!mDragging) {
                    mDragging = startsPull(dy);
                    if (mDragging) {
                        mLastY = ev.getY();
                    }
                    return true;
                }
                mLastY = ev.getY();
                pull(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** A drag past the touch slop starts a pull when the content can't scroll that way. */
    private boolean startsPull(float dy) {
        if (Math.abs(dy) < mTouchSlop || state == DONE) {
            return false;
        }
        if (dy > 0) {
            return mOffset < 0 || (!mPullableView.canScrollVertically(-1) && state != LOADING);
        }
        return mOffset > 0 || (!mPullableView.canScrollVertically(1) && state != REFRESHING);
    }

    private void pull(float dy) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        float before = mOffset;
        // Half the finger's movement, for some resistance.
        mOffset += dy / 2;
        // A pull never crosses from one side to the other in one drag.
        if (before >= 0 && mOffset < 0 && (before > 0 || state == REFRESHING)) {
            mOffset = 0;
        } else if (before <= 0 && mOffset > 0 && (before < 0 || state == LOADING)) {
            mOffset = 0;
        }
        if (mOffset == 0 && (state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD)) {
            changeState(INIT);
        }
        if (state == INIT || state == RELEASE_TO_REFRESH) {
            if (mOffset > 0) {
                changeState(mOffset >= mHeadView.getHeight() ? RELEASE_TO_REFRESH : INIT);
            }
        }
        if (state == INIT || state == RELEASE_TO_LOAD) {
            if (mOffset < 0) {
                changeState(-mOffset >= mFooterView.getHeight() ? RELEASE_TO_LOAD : INIT);
            }
        }
        requestLayout();
    }

    private void release() {
        if (state == RELEASE_TO_REFRESH) {
            changeState(REFRESHING);
            animateOffsetTo(mHeadView.getHeight());
            mListener.onRefresh(this);
        } else if (state == RELEASE_TO_LOAD) {
            changeState(LOADING);
            animateOffsetTo(-mFooterView.getHeight());
            mListener.onLoadMore(this);
        } else if (state == REFRESHING && mOffset > 0) {
            animateOffsetTo(mHeadView.getHeight());
        } else if (state == LOADING && mOffset < 0) {
            animateOffsetTo(-mFooterView.getHeight());
        } else {
            animateOffsetTo(0);
        }
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The header sits above the top edge and the footer below the bottom edge; both move
        // with the content.
        int offset = (int) mOffset;
        int width = r - l;
        int height = b - t;
        mHeadView.layout(0, offset - mHeadView.getMeasuredHeight(), width, offset);
        mPullableView.layout(0, offset, width, offset + mPullableView.getMeasuredHeight());
        mFooterView.layout(0, offset + height, width, offset + height + mFooterView.getMeasuredHeight());
    }
}
