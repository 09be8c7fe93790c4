package com.gallevik.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that is always as tall as all its rows, for lists nested in another list's row. It
 * remembers the footer last added, so a reused row can drop it with removeFooterView().
 */
public class FixedHeightListView extends ListView {

    private View mFooterView;

    public FixedHeightListView(Context context) {
        super(context);
    }

    public FixedHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public void addFooterView(View v) {
        mFooterView = v;
        super.addFooterView(v);
    }

    /**
     * Removes the footer from the last addFooterView(View); does nothing when there is none.
     */
    public void removeFooterView() {
        if (mFooterView != null) {
            removeFooterView(mFooterView);
            mFooterView = null;
        }
    }
}
