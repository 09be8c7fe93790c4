/*
 * Lists the trips of one day, taken from the routes of a HistoryTripInfo response. Each row shows
 * start and end time, mileage divided by 1000 with a KM suffix, and duration with a Min suffix.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.model.HistoryTripInfo;

/**
 * The trips of one day: start and end time, distance in km and duration in minutes.
 */
public class TravelRecordAdapter extends AbsViewHolderAdapter<HistoryTripInfo.DataBean.RoutesBean> {

    public TravelRecordAdapter(Context context, HistoryTripInfo info) {
        // The routes list is read from info when the adapter is built, so info and its data must
        // be non-null.
        super(context, info.getData().getRoutes(), R.layout.old_item_travel_record);
    }

    @Override
    protected void bindData(int pos, HistoryTripInfo.DataBean.RoutesBean itemData) {
        TextView start = (TextView) getViewFromHolder(R.id.old_travel_start);
        TextView end = (TextView) getViewFromHolder(R.id.old_travel_end);
        TextView mileage = (TextView) getViewFromHolder(R.id.old_travel_mileage);
        TextView duration = (TextView) getViewFromHolder(R.id.old_travel_duration);
        start.setText(itemData.getStime());
        end.setText(itemData.getEtime());
        // mileage comes in metres.
        mileage.setText(itemData.getMileage() / 1000 + "KM");
        // The duration is shown as it comes, with only the Min suffix appended.
        duration.setText(itemData.getDuration() + "Min");
    }
}
