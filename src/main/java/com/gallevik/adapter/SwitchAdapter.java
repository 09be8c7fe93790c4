/*
 * Lists the user's cars by plate number and marks the row at selectedIndex. setSelectedIndex only
 * stores the index; the mark appears when rows are bound again.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.model.VehicleInfo;

import java.util.List;

/**
 * The user's cars in the switch-car popup: plate number, and a mark on the car picked last.
 */
public class SwitchAdapter extends AbsViewHolderAdapter<VehicleInfo.DataEntity.VehiclesEntity> {
    /**
     * -1 until a car is picked.
     */
    private int selectedIndex = -1;

    public SwitchAdapter(Context context, List<VehicleInfo.DataEntity.VehiclesEntity> list) {
        super(context, list, R.layout.old_item_switch_car);
    }

    /**
     * Nothing is redrawn here, so the caller must refresh the list, for example with
     * notifyDataSetChanged, to move the mark.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void bindData(int pos, VehicleInfo.DataEntity.VehiclesEntity itemData) {
        TextView plate = (TextView) getViewFromHolder(R.id.old_switch_car_plate);
        TextView mark = (TextView) getViewFromHolder(R.id.old_switch_car_mark);
        plate.setText(itemData.getLicenseplatenumber());
        // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift.
        // With -1, no row shows the mark.
        mark.setVisibility(pos == selectedIndex ? View.VISIBLE : View.INVISIBLE);
    }
}
