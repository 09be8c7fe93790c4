package com.gallevik.app.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.DiscountInfoBean;
import com.gallevik.app.utils.AbsViewHolderAdapter;

import java.util.List;

/**
 * Binds discount rows for a ListView through AbsViewHolderAdapter, showing each discount's title
 * and its amount as a deduction.
 */
public class DiscountListAdapter extends AbsViewHolderAdapter<DiscountInfoBean.DiscountList> {

    public DiscountListAdapter(Context context, List<DiscountInfoBean.DiscountList> data, @LayoutRes int layoutRes) {
        super(context, data, layoutRes);
    }

    @Override
    protected void bindData(int pos, DiscountInfoBean.DiscountList itemData) {
        ((TextView) getViewFromHolder(R.id.name)).setText(itemData.getTitle());

        TextView price = getViewFromHolder(R.id.price);
        // The amount is prefixed with a minus sign and the currency symbol string resource, so the
        // row reads as money taken off.
        price.setText("-" + getContext().getString(R.string.txt_rmb_symbol) + String.valueOf(itemData.getDecrease()));
    }
}
