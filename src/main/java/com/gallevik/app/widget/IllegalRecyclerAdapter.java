/*
 * Binds IllegalDetailBean records into list rows showing date, area, content, money and points. It
 * also lets callers restyle the adapter's empty view.
 */
package com.gallevik.app.widget;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallevik.app.R;
import com.gallevik.app.bean.IllegalDetailBean;
import com.gallevik.app.utils.DateUtils;

public class IllegalRecyclerAdapter extends BaseQuickAdapter<IllegalDetailBean , BaseViewHolder> {

    public IllegalRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Does nothing until an empty view has been set. A missing or wrongly typed empty_icon view
     * throws, and the exception is caught and printed.
     */
    public void setEmptyViewIcon(@DrawableRes int iconRes){
        View view = getEmptyView();
        if(view != null){
            try{
                ((ImageView)view.findViewById(R.id.empty_icon)).setImageResource(iconRes);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as setEmptyViewIcon, applied to the empty_tips text.
     */
    public void setEmptyViewText(String res){
        View view = getEmptyView();
        if(view != null){
            try{
                ((TextView)view.findViewById(R.id.empty_tips)).setText(res);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, IllegalDetailBean itemData) {
        TextView date = helper.getView(R.id.date);
        TextView view = helper.getView(R.id.license_plate_number);
        TextView address = helper.getView(R.id.address);
        TextView reason = helper.getView(R.id.reason);
        TextView money = helper.getView(R.id.money);
        TextView points = helper.getView(R.id.points);

        // The record's time value is formatted to text by DateUtils.longToString.
        date.setText(DateUtils.longToString(itemData.getTime()));
        address.setText(itemData.getArea());
        reason.setText(String.valueOf(itemData.getContent()));
        // Values are converted to strings so setText shows them as text and never takes a number
        // as a string resource id.
        money.setText(String.valueOf(itemData.getMoney()));
        points.setText(String.valueOf(itemData.getDecreaseBumber()));
    }

}
