/*
 * Lists the brands or kinds on the shop's left side, one name per row, filled through
 * AbsViewHolderAdapter.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.model.GoodsTypeListInfo;

import java.util.List;

/**
 * The brands or kinds on the left of the shop, one name per row.
 */
public class ShopcityLVAdapter extends AbsViewHolderAdapter<GoodsTypeListInfo.DataBean> {

    /**
     * The list comes before the context here, the reverse of the other adapters in this package.
     */
    public ShopcityLVAdapter(List<GoodsTypeListInfo.DataBean> list, Context context) {
        super(context, list, R.layout.old_item_shopcity_type);
    }

    @Override
    protected void bindData(int pos, GoodsTypeListInfo.DataBean itemData) {
        TextView name = (TextView) getViewFromHolder(R.id.old_shopcity_type_name);
        name.setText(itemData.getName());
    }
}
