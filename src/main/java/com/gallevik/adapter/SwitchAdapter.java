package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.model.VehicleInfo;

import java.util.List;

/**
 * The user's cars in the switch-car popup: plate number, and a mark on the car picked last.
 */
public class SwitchAdapter extends BaseAdapter {
    private Context context;
    private List<VehicleInfo.DataEntity.VehiclesEntity> list;
    /**
     * -1 until a car is picked.
     */
    private int selectedIndex = -1;

    public SwitchAdapter(Context context, List<VehicleInfo.DataEntity.VehiclesEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.old_item_switch_car, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.plate.setText(list.get(position).getLicenseplatenumber());
        holder.mark.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView plate;
        TextView mark;

        ViewHolder(View view) {
            plate = (TextView) view.findViewById(R.id.old_switch_car_plate);
            mark = (TextView) view.findViewById(R.id.old_switch_car_mark);
        }
    }
}
