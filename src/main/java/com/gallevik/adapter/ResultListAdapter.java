package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.model.CityInfo;

import java.util.List;

/**
 * Cities found by the search box of the city picker. Starts empty when given null.
 */
public class ResultListAdapter extends BaseAdapter {
    private Context context;
    private List<CityInfo> mCities;

    public ResultListAdapter(Context context, List<CityInfo> cities) {
        this.context = context;
        this.mCities = cities;
    }

    public void changeData(List<CityInfo> cities) {
        this.mCities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public CityInfo getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.old_item_city_result, parent, false);
            name = (TextView) convertView.findViewById(R.id.old_city_result_name);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(getItem(position).getName());
        return convertView;
    }
}
