package com.gallevik.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.model.CityInfo;

import java.util.List;

/**
 * Cities found by the search box of the city picker. Starts empty when given null.
 */
public class ResultListAdapter extends AbsViewHolderAdapter<CityInfo> {

    public ResultListAdapter(Context context, List<CityInfo> cities) {
        super(context, cities, R.layout.old_item_city_result);
    }

    public void changeData(List<CityInfo> cities) {
        update(cities);
    }

    @Override
    protected void bindData(int pos, CityInfo itemData) {
        TextView name = (TextView) getViewFromHolder(R.id.old_city_result_name);
        name.setText(itemData.getName());
    }
}
