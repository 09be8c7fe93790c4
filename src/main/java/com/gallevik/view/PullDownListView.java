package com.gallevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list inside a {@link PullToRefreshLayout}: the layout pulls down once the list is scrolled
 * to its top, and up once it is scrolled to its bottom.
 */
public class PullDownListView extends ListView {

    public PullDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
