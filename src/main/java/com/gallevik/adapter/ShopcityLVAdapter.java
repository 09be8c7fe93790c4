package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.model.GoodsTypeListInfo;

import java.util.List;

/**
 * The brands or kinds on the left of the shop, one name per row.
 */
public class ShopcityLVAdapter extends BaseAdapter {
    private List<GoodsTypeListInfo.DataBean> list;
    private Context context;

    public ShopcityLVAdapter(List<GoodsTypeListInfo.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.old_item_shopcity_type, parent, false);
            name = (TextView) convertView.findViewById(R.id.old_shopcity_type_name);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(list.get(position).getName());
        return convertView;
    }
}
