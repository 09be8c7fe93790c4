/*
 * A dialog listing store coupons, with a count of claimable ones and a close button. Claim taps
 * reach the caller through setOnReceiveClickListener, and onReceived passes a claimed coupon id to
 * the adapter to update its row.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.StoreCouponItem;

import java.util.List;

public class StoreCouponDialog extends BaseDropListDialog {

    private RecyclerView mRecyclerView;
    private StoreAllCouponListAdapter mStoreAllCouponListAdapter;
    private TextView mTipsNum;

    /**
     * The body uses mRecyclerView and mTipsNum, which only initContent assigns, so initContent
     * must already have run inside super(context). The fields have no initialisers, so those
     * values are not reset afterwards.
     */
    public StoreCouponDialog(@NonNull Context context, List<StoreCouponItem> couponItems) {
        super(context);
        mStoreAllCouponListAdapter = new StoreAllCouponListAdapter(context, couponItems);
        mRecyclerView.setAdapter(mStoreAllCouponListAdapter);
        // The count comes from the list size at construction and is not updated as coupons are
        // claimed.
        mTipsNum.setText("您有" + couponItems.size() + "个优惠券可领取");
    }

    @Override
    public int setContentLayout() {
        return R.layout.dialog_store_coupon;
    }

    @Override
    public void initContent() {
        setOutSideCancelable(true);
        mRecyclerView = (RecyclerView) findViewById(R.id.coupon_list);
        mTipsNum = (TextView) findViewById(R.id.tips_num);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnReceiveClickListener(StoreAllCouponListAdapter.OnReceiveClickListener mOnReceiveClickListener) {
        mStoreAllCouponListAdapter.setOnReceiveClickListener(mOnReceiveClickListener);
    }

    public void onReceived(long couponId) {
        mStoreAllCouponListAdapter.onReceived(couponId);
    }
}
