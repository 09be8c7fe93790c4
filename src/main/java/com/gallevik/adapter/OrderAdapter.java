package com.gallevik.adapter;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.model.OrderListinfo;

/**
 * Orders of the shop: one row per order with its number, and the order's goods listed in the row
 * by OrderListAdapter.
 */
public class OrderAdapter extends AbsViewHolderAdapter<OrderListinfo.DataBean> {

    public OrderAdapter(Context context, OrderListinfo info) {
        super(context, info.getData(), R.layout.old_item_order);
    }

    @Override
    protected void bindData(int pos, OrderListinfo.DataBean itemData) {
        TextView number = (TextView) getViewFromHolder(R.id.old_order_number);
        ListView goods = (ListView) getViewFromHolder(R.id.old_order_goods);
        number.setText("订单号: " + itemData.getId());
        goods.setAdapter(new OrderListAdapter(getContext(), itemData));
    }
}
