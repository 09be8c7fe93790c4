package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.model.HistoryTripInfo;

/**
 * The trips of one day: start and end time, distance in km and duration in minutes.
 */
public class TravelRecordAdapter extends BaseAdapter {
    private Context context;
    private HistoryTripInfo info;

    public TravelRecordAdapter(Context context, HistoryTripInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public int getCount() {
        return info.getData().getRoutes().size();
    }

    @Override
    public Object getItem(int position) {
        return info.getData().getRoutes().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.old_item_travel_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HistoryTripInfo.DataBean.RoutesBean route = info.getData().getRoutes().get(position);
        holder.start.setText(route.getStime());
        holder.end.setText(route.getEtime());
        // mileage comes in metres.
        holder.mileage.setText(route.getMileage() / 1000 + "KM");
        holder.duration.setText(route.getDuration() + "Min");
        return convertView;
    }

    static class ViewHolder {
        TextView start;
        TextView end;
        TextView mileage;
        TextView duration;

        ViewHolder(View view) {
            start = (TextView) view.findViewById(R.id.old_travel_start);
            end = (TextView) view.findViewById(R.id.old_travel_end);
            mileage = (TextView) view.findViewById(R.id.old_travel_mileage);
            duration = (TextView) view.findViewById(R.id.old_travel_duration);
        }
    }
}
