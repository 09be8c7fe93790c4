package com.gallevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

/**
 * A table whose columns share its width, for use inside a {@link PullToRefreshLayout}.
 */
public class PullTabLayout extends TableLayout {

    public PullTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStretchAllColumns(true);
    }
}
