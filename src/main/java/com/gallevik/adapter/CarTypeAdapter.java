/*
 * Lists car types, each row with a brand picture and a type name. The list and the row layout are
 * passed to AbsViewHolderAdapter, and bindData fills both views for each row.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallevik.app.R;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.model.CarTypeInfo;

import java.util.List;

/**
 * Car types found by a search: brand picture and type name.
 */
public class CarTypeAdapter extends AbsViewHolderAdapter<CarTypeInfo.DataEntity.TypesEntity> {

    public CarTypeAdapter(Context context, List<CarTypeInfo.DataEntity.TypesEntity> list) {
        super(context, list, R.layout.old_item_car_type);
    }

    @Override
    protected void bindData(int pos, CarTypeInfo.DataEntity.TypesEntity itemData) {
        ImageView logo = (ImageView) getViewFromHolder(R.id.old_car_type_logo);
        TextView name = (TextView) getViewFromHolder(R.id.old_car_type_name);
        // Glide loads the photo address into the logo view asynchronously and scales it with
        // fitCenter so it fits inside the view.
        Glide.with(getContext()).load(itemData.getPhoto_addr()).fitCenter().into(logo);
        name.setText(itemData.getTypename());
    }
}
