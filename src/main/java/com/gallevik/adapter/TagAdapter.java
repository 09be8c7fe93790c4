package com.gallevik.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.AbsViewHolderAdapter;

import java.util.List;

/**
 * Tags of a FlowTagLayout: one text tag per item, showing the item's toString(). A tag the layout
 * marks selected turns blue.
 */
public class TagAdapter<T> extends AbsViewHolderAdapter<T> {

    public TagAdapter(Context context) {
        super(context, R.layout.old_item_tag);
    }

    /**
     * Appends datas to the tags already shown.
     */
    public void onlyAddAll(List<T> datas) {
        append(datas);
    }

    @Override
    protected void bindData(int pos, T itemData, View convertView) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0xFF3F92F0));
        background.addState(new int[]{}, new ColorDrawable(0xFFEEEEEE));
        convertView.setBackground(background);
        super.bindData(pos, itemData, convertView);
    }

    @Override
    protected void bindData(int pos, T itemData) {
        TextView textView = (TextView) getViewFromHolder(R.id.old_tag_text);
        textView.setText(String.valueOf(itemData));
    }
}
