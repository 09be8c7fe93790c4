/*
 * Binds store coupons to compact rows showing the title, prize and a claim label. Tapping anywhere
 * on a row's coupon group hands its item to the OnReceiveClickListener. This adapter has no method
 * that changes an item's status, so a label changes only after the caller updates the item and
 * notifies the adapter.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.StoreCouponItem;

import java.util.List;

public class StoreCouponListAdapter extends RecyclerView.Adapter<StoreCouponListAdapter.CouponItemHolder> {

    private Context mContext;
    private List<StoreCouponItem> mList;
    private LayoutInflater mInflater;
    private OnReceiveClickListener mOnReceiveClickListener;
    private StoreMapRecyclerAdapter.OnItemClickListener onItemClickListener;

    public StoreCouponListAdapter(Context context, List<StoreCouponItem> couponItems) {
        mContext = context;
        mList = couponItems;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public @NonNull CouponItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.store_coupon_item, parent, false);
        CouponItemHolder holder = new CouponItemHolder(view);
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.price = (TextView) view.findViewById(R.id.price);
        holder.receive = (TextView) view.findViewById(R.id.receive);
        holder.couponGroup = (ViewGroup) view.findViewById(R.id.coupon_group);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponItemHolder holder, int position) {
        final StoreCouponItem item = mList.get(position);
        // A null item binds nothing, so its row keeps the texts and click listener the recycled
        // view showed before.
        if (item != null) {
            holder.name.setText(item.getCoupon().getTitle());
            // Float.toString always gives a decimal form, so a prize of 5 displays as ￥5.0.
            holder.price.setText("￥" + Float.toString(item.getCoupon().getPrize()));
            // The whole coupon group is the click target, not only the claim label. The listener
            // field is read at click time.
            holder.couponGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnReceiveClickListener != null) {
                        mOnReceiveClickListener.onReceive(item);
                    }
                }
            });
            // Statuses other than these two keep the recycled row's previous label.
            switch (item.getStatus()) {
                case AlreadyReceived:
                    holder.receive.setText("已领");
                    break;
                case UnReceived:
                    holder.receive.setText("领取");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * These fields are filled once in onCreateViewHolder and reused on every bind.
     */
    class CouponItemHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView price;
        TextView receive;
        ViewGroup couponGroup;

        private CouponItemHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnReceiveClickListener(OnReceiveClickListener mOnReceiveClickListener) {
        this.mOnReceiveClickListener = mOnReceiveClickListener;
    }

    public interface OnReceiveClickListener {
        void onReceive(StoreCouponItem item);
    }
}
