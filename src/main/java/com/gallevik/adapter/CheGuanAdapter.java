package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallevik.app.R;

import java.util.List;

/**
 * Names of the car-administration services, one per row.
 */
public class CheGuanAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public CheGuanAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.old_item_cheguan, parent, false);
            name = (TextView) convertView.findViewById(R.id.old_cheguan_name);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(list.get(position));
        return convertView;
    }
}
