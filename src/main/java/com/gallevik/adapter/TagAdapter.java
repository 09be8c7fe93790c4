package com.gallevik.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallevik.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags of a FlowTagLayout: one text tag per item, showing the item's toString(). A tag the layout
 * marks selected turns blue.
 */
public class TagAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mDataList;

    public TagAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Appends datas to the tags already shown.
     */
    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.old_item_tag, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.old_tag_text);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0xFF3F92F0));
        background.addState(new int[]{}, new ColorDrawable(0xFFEEEEEE));
        view.setBackground(background);
        textView.setText(String.valueOf(getItem(position)));
        return view;
    }
}
