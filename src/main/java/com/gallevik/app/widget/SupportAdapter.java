/*
 * Lists the services one store offers, each with a price and an order button. The adapter's data
 * is the support list of the StoreBriefBean given at construction. Pressing a button either sends
 * a logged-out user to login or opens the order confirmation screen with the chosen service, which
 * carries its store along.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.activity.ConfirmOrderActivity;
import com.gallevik.app.activity.LoginActivity;
import com.gallevik.app.bean.ServiceItemBean;
import com.gallevik.app.bean.StoreBriefBean;
import com.gallevik.app.utils.AbsViewHolderAdapter;

/**
 * 商店列表支持的服务项
 * */
public class SupportAdapter extends AbsViewHolderAdapter<ServiceItemBean> {

    private Context mContext;
    private StoreBriefBean storeBriefBean;
    private String mRMB;

    public SupportAdapter(Context context, int layoutResId, StoreBriefBean itemData) {
        super(context, itemData.getSupport(), layoutResId);
        mContext = context;
        storeBriefBean = itemData;
        // The currency symbol is read once and put in front of each price in "Before" mode.
        mRMB = mContext.getString(R.string.txt_rmb_symbol);
    }

    @Override
    protected void bindData(int pos, final ServiceItemBean itemData) {
        TextView serviceItemName = (TextView) getViewFromHolder(R.id.support_name);
        serviceItemName.setText(itemData.getName());
        TextView price = (TextView) getViewFromHolder(R.id.price);
        TextView submit = (TextView) getViewFromHolder(R.id.submit);
        // Mode "Before" marks a priced item: the price shows as the symbol plus getPrize(), and
        // the button shows an order action. Any other mode shows a no-price text and an
        // appointment label. A null mode also falls here, because equals is called on the literal.
        if("Before".equals(itemData.getMode())){
            price.setText(mRMB + itemData.getPrize());
        }else{
            price.setText(R.string.txt_no_price);
        }
        if("Before".equals(itemData.getMode())){
            submit.setText(R.string.txt_order_submit);
        }else{
            submit.setText(R.string.txt_appointment);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs at click time, so a user who logs in later can order from
                // the same row without a rebind.
                if(!App.isLogin()){
                    Intent intent = new Intent(SupportAdapter.this.mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // The store is attached to the service item before it is sent, so the confirmation
                // screen gets both in the single "service_item" extra. This changes the bean held
                // in this adapter's list.
                itemData.setStoreBrief(storeBriefBean);
                Intent intent = new Intent(SupportAdapter.this.mContext, ConfirmOrderActivity.class);
                intent.putExtra("service_item", itemData);
                mContext.startActivity(intent);
            }
        });

    }
}
