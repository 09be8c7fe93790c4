// Stand-in for DiscreteScrollView (not served here): a horizontal RecyclerView that settles one
// item in the middle (PagerSnapHelper) and tells its ScrollStateChangeListeners when a scroll
// starts, while it moves and when it ends on an item.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        /**
         * scrollPosition runs from 0 (at currentPosition) towards 1 or -1 (at newPosition, the
         * next item to the right or the left).
         */
        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    private final List<ScrollStateChangeListener> listeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int currentPosition = NO_POSITION;
    private int lastState = SCROLL_STATE_IDLE;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is always horizontal and ignores attrs here, unlike DiscreteScrollView, whose
        // dsv_orientation attribute can make it vertical and which uses its own layout manager
        // rather than LinearLayoutManager with PagerSnapHelper.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        // This stub leaves setLayoutManager open, so callers can replace the layout manager;
        // DiscreteScrollView throws when any layout manager but its own is set.
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentPosition == NO_POSITION ? centerPosition() : currentPosition;
    }

    /**
     * Leaving the idle state starts a scroll from the current item; coming back to it ends the
     * scroll on the item that settled in the middle.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            currentPosition = centerPosition();
            ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                for (ScrollStateChangeListener listener : listeners) {
                    listener.onScrollEnd(holder, currentPosition);
                }
            }
        } else if (lastState == SCROLL_STATE_IDLE) {
            if (currentPosition == NO_POSITION) {
                currentPosition = centerPosition();
            }
            ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                for (ScrollStateChangeListener listener : listeners) {
                    listener.onScrollStart(holder, currentPosition);
                }
            }
        }
        lastState = state;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (currentPosition == NO_POSITION) {
            currentPosition = centerPosition();
        }
        ViewHolder current = findViewHolderForAdapterPosition(currentPosition);
        if (current == null || current.itemView.getWidth() == 0) {
            return;
        }
        View view = current.itemView;
        float offset = (getWidth() / 2f - (view.getLeft() + view.getRight()) / 2f) / view.getWidth();
        float scrollPosition = Math.max(-1, Math.min(1, offset));
        int newPosition = scrollPosition >= 0 ? currentPosition + 1 : currentPosition - 1;
        ViewHolder newCurrent = findViewHolderForAdapterPosition(newPosition);
        for (ScrollStateChangeListener listener : listeners) {
            listener.onScroll(scrollPosition, currentPosition, newPosition, current, newCurrent);
        }
    }

    private int centerPosition() {
        View snapView = snapHelper.findSnapView(getLayoutManager());
        return snapView == null ? NO_POSITION : getChildAdapterPosition(snapView);
    }
}
