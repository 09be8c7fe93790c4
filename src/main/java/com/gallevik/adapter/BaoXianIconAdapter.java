/*
 * Shows insurance companies in a grid, one cell each. The list and the cell layout are passed to
 * AbsViewHolderAdapter, and bindData fills the cell's name view with the company's short name.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.model.BaoXianCompanyInfo;

import java.util.List;

/**
 * Grid of insurance companies, one cell per company with its short name.
 */
public class BaoXianIconAdapter extends AbsViewHolderAdapter<BaoXianCompanyInfo.DataEntity> {

    public BaoXianIconAdapter(Context context, List<BaoXianCompanyInfo.DataEntity> list) {
        super(context, list, R.layout.old_item_baoxian_icon);
    }

    @Override
    protected void bindData(int pos, BaoXianCompanyInfo.DataEntity itemData) {
        TextView name = (TextView) getViewFromHolder(R.id.old_baoxian_name);
        name.setText(itemData.getShortname());
    }
}
