package com.gallevik.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView inside a {@link PullToRefreshLayout}, which pulls down once the list is
 * scrolled to its top, and up once it is scrolled to its bottom.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
