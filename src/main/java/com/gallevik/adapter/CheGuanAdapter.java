/*
 * Shows a plain list of strings, one per row, each set as the text of the row's name view through
 * AbsViewHolderAdapter.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.AbsViewHolderAdapter;

import java.util.List;

/**
 * Names of the car-administration services, one per row.
 */
public class CheGuanAdapter extends AbsViewHolderAdapter<String> {

    public CheGuanAdapter(Context context, List<String> list) {
        super(context, list, R.layout.old_item_cheguan);
    }

    @Override
    protected void bindData(int pos, String itemData) {
        TextView name = (TextView) getViewFromHolder(R.id.old_cheguan_name);
        name.setText(itemData);
    }
}
