/*
 * Binds store coupons to rows of the coupon dialog. Each row shows the prize, title, expiry date,
 * applicable business, a spending condition and a receive button. Tapping the button hands the
 * row's item to the OnReceiveClickListener. Once the claim is done, the caller passes the coupon
 * id to onReceived, which marks the matching item received and redraws the list. The list is held
 * by reference, so that status change is made on the caller's own items.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.ShopCouponInfo;
import com.gallevik.app.bean.StoreCouponItem;
import com.gallevik.app.bean.StoreCouponStatus;
import com.gallevik.app.bean.UseRule;

import java.util.List;

public class StoreAllCouponListAdapter extends RecyclerView.Adapter<StoreAllCouponListAdapter.CouponItemHolder> {

    private Context mContext;
    private List<StoreCouponItem> mList;
    private LayoutInflater mInflater;
    private OnReceiveClickListener mOnReceiveClickListener;
    private String mApplyBiz;

    public StoreAllCouponListAdapter(Context context, List<StoreCouponItem> couponItems) {
        mContext = context;
        mList = couponItems;
        mInflater = LayoutInflater.from(mContext);
        // The applicable-business label and its colon are built once here and prefixed to each
        // row's business name.
        mApplyBiz = context.getString(R.string.txt_apply_biz) + ":";
    }

    @Override
    public @NonNull CouponItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.coupon_dialog_list_item, parent, false);
        CouponItemHolder holder = new CouponItemHolder(view);
        holder.price = (TextView) view.findViewById(R.id.name);
        holder.name = (TextView) view.findViewById(R.id.value);
        holder.expireTime = (TextView) view.findViewById(R.id.remaining_time);
        holder.btn = (Button) view.findViewById(R.id.receive);
        holder.condition = (TextView) view.findViewById(R.id.cond);
        holder.biz = (TextView) view.findViewById(R.id.biz_info);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponItemHolder holder, int position) {
        final StoreCouponItem item = mList.get(position);
        ShopCouponInfo info = item.getCoupon();
        holder.price.setText("￥" + info.getPrize());
        holder.name.setText(info.getTitle());
        holder.expireTime.setText("有效期至:" + item.getExpireTime());
        holder.biz.setText(mApplyBiz + item.getCoupon().getBizName());
        // Received coupons get a disabled button and unclaimed ones an enabled one. Any other
        // status leaves the button as the recycled row had it.
        switch (item.getStatus()) {
            case AlreadyReceived:
                holder.btn.setEnabled(false);
                holder.btn.setText("已领取");
                break;
            case UnReceived:
                holder.btn.setEnabled(true);
                holder.btn.setText("领取");
                break;
        }
        // The condition reads as a minimum spend only when a rule exists and its cost is non-null.
        // A missing rule and a missing cost both show the plain usable text.
        UseRule useRule = info.getUseRule();
        if (useRule == null) {
            holder.condition.setText("可使用");
        } else if (useRule.getCost() != null) {
            holder.condition.setText("满" + useRule.getCost() + "元可使用");
        } else {
            holder.condition.setText("可使用");
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The captured item is the one bound at this position.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnReceiveClickListener != null) {
                    mOnReceiveClickListener.onReceive(item);
                }
            }
        });
    }

    /**
     * Scans for the first coupon with this id and stops there. If none matches, nothing changes
     * and no refresh happens.
     */
    public void onReceived(long couponId) {
        for (StoreCouponItem item : mList) {
            if (item.getCoupon().getId() == couponId) {
                item.setStatus(StoreCouponStatus.AlreadyReceived);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class CouponItemHolder extends RecyclerView.ViewHolder {
        private TextView price;
        private TextView name;
        private TextView expireTime;
        private Button btn;
        private TextView condition;
        private TextView biz;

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
