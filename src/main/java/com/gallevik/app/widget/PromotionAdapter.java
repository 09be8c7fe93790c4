/*
 * Binds coupon items to list rows: each row's name text shows the coupon text, with a left icon
 * chosen by the coupon type.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.StoreBean;
import com.gallevik.app.utils.AbsViewHolderAdapter;

import java.util.List;

public class PromotionAdapter extends AbsViewHolderAdapter<StoreBean.CouponsBean> {

    private Resources mResources;

    public PromotionAdapter(Context context, List<StoreBean.CouponsBean> data, int layoutRes) {
        super(context, data, layoutRes);
        // Cached once so each bind does not fetch Resources again.
        mResources = getContext().getResources();
    }

    @Override
    protected void bindData(int pos, StoreBean.CouponsBean itemData) {
        TextView item = (TextView) this.getViewFromHolder(R.id.name);
        item.setText(itemData.getText());
        Drawable drawableLeft = null;

        // Types with no case here set no icon, so a reused row keeps whatever left drawable it
        // already had.
        switch (itemData.getType()) {
            case Percent:
                drawableLeft = mResources.getDrawable(R.drawable.per);
                break;
            case VIP:
                drawableLeft = mResources.getDrawable(R.drawable.v);
                break;
            case First:
                drawableLeft = mResources.getDrawable(R.drawable.icon_new);
                break;
            case Number:
                drawableLeft = mResources.getDrawable(R.drawable.subtract);
                break;
            default:
                break;
        }
        if (drawableLeft != null) {
            // setCompoundDrawables draws using the drawable's own bounds, which start empty, so
            // they are set to the intrinsic size first or the icon would not show.
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            item.setCompoundDrawables(drawableLeft, null, null, null);
        }

    }
}
