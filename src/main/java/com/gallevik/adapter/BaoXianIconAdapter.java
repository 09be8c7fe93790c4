package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.model.BaoXianCompanyInfo;

import java.util.List;

/**
 * Grid of insurance companies, one cell per company with its short name.
 */
public class BaoXianIconAdapter extends BaseAdapter {
    private Context context;
    private List<BaoXianCompanyInfo.DataEntity> list;

    public BaoXianIconAdapter(Context context, List<BaoXianCompanyInfo.DataEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.old_item_baoxian_icon, parent, false);
            name = (TextView) convertView.findViewById(R.id.old_baoxian_name);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(list.get(position).getShortname());
        return convertView;
    }
}
