package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallevik.app.R;
import com.gallevik.model.CarTypeInfo;

import java.util.List;

/**
 * Car types found by a search: brand picture and type name.
 */
public class CarTypeAdapter extends BaseAdapter {
    private Context context;
    private List<CarTypeInfo.DataEntity.TypesEntity> list;

    public CarTypeAdapter(Context context, List<CarTypeInfo.DataEntity.TypesEntity> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.old_item_car_type, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarTypeInfo.DataEntity.TypesEntity types = list.get(position);
        Glide.with(context).load(types.getPhoto_addr()).fitCenter().into(holder.logo);
        holder.name.setText(types.getTypename());
        return convertView;
    }

    static class ViewHolder {
        ImageView logo;
        TextView name;

        ViewHolder(View view) {
            logo = (ImageView) view.findViewById(R.id.old_car_type_logo);
            name = (TextView) view.findViewById(R.id.old_car_type_name);
        }
    }
}
