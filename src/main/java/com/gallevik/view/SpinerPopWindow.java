/*
 * Shows a ListView built in code as the popup's content. The adapter arrives through setAdatper,
 * and a click on a row is passed on to the item listener as a position.
 */
package com.gallevik.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallevik.adapter.AbstractSpinerAdapter;

/**
 * A drop-down list of choices. Picking a row closes the window and reports the row's position to
 * the item listener.
 */
public class SpinerPopWindow extends PopupWindow {

    private ListView mListView;
    private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;

    public SpinerPopWindow(Context context) {
        super(context);
        mListView = new ListView(context);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first means the window is already closed when the listener runs.
                dismiss();
                mItemSelectListener.onItemClick(position);
            }
        });
        setContentView(mListView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the window take key events, and the outside-touchable flag with a
        // background drawable lets a touch outside close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setAdatper(AbstractSpinerAdapter<?> adapter) {
        mListView.setAdapter(adapter);
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }
}
