package com.gallevik.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * A list with row menus for use inside a {@link PullToRefreshLayout}, which pulls down once the
 * list is scrolled to its top, and up once it is scrolled to its bottom.
 */
public class PullSwipeMenuListView extends SwipeMenuListView {

    public PullSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
