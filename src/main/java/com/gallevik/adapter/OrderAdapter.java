package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.model.OrderListinfo;

/**
 * Orders of the shop: one row per order with its number, and the order's goods listed in the row
 * by OrderListAdapter.
 */
public class OrderAdapter extends BaseAdapter {
    private Context context;
    private OrderListinfo info;

    public OrderAdapter(Context context, OrderListinfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public int getCount() {
        return info.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return info.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.old_item_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderListinfo.DataBean bean = info.getData().get(position);
        holder.number.setText("订单号: " + bean.getId());
        holder.goods.setAdapter(new OrderListAdapter(context, bean));
        return convertView;
    }

    static class ViewHolder {
        TextView number;
        ListView goods;

        ViewHolder(View view) {
            number = (TextView) view.findViewById(R.id.old_order_number);
            goods = (ListView) view.findViewById(R.id.old_order_goods);
        }
    }
}
