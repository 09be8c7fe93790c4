/*
 * Binds ServiceItemBean rows into a RecyclerView and can scroll a chosen row to the top. Rows
 * whose mode is "Before" show a struck-through market price, the current price and an order
 * button; other modes hide the market price and show a no-price text and an appointment button.
 * setSelection turns an index into an adapter position through mTitleIntList, and moveToPosition
 * aligns that row, using the shared mShouldScroll flag and a RecyclerViewListener for a second
 * pass when the row starts below the screen.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.ServiceItemBean;

import java.util.ArrayList;
import java.util.List;

public class AdapterRight extends RecyclerView.Adapter {

    private final static String TAG = AdapterRight.class.getSimpleName();

    private Context mContext;
    private String rmbSymbol;

    private List<ServiceItemBean> mDataList = new ArrayList<ServiceItemBean>();
    private List<Integer> mTitleIntList = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private boolean mShouldScroll = false;

    private OnPlaceOrderClickListener onPlaceOrderClickListener;

    /**
     * The lists are kept by reference, not copied; the recycler view must use a
     * LinearLayoutManager, because moveToPosition casts its layout manager to that type.
     */
    public AdapterRight (Context c, List<ServiceItemBean> dataList , List<Integer> titleIntList, RecyclerView recyclerView) {
        mContext = c;
        mDataList = dataList;
        mTitleIntList = titleIntList;
        mRecyclerView = recyclerView;

        rmbSymbol = mContext.getString(R.string.txt_rmb_symbol);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(mContext).inflate(R.layout.service_suboptions, parent, false);
        ViewHolder vh = new ViewHolder(v);

        vh.title = (TextView) v.findViewById(R.id.service_name);
        vh.desc = (TextView) v.findViewById(R.id.service_describe);
        vh.originalPrice = (TextView) v.findViewById(R.id.service_price_original);
        vh.nowPrice = (TextView) v.findViewById(R.id.service_price_now);
        vh.placeOrder = (Button) v.findViewById(R.id.submit);

        // Strike-through is set once per holder here, so recycled holders keep it without redoing
        // it on every bind.
        Paint paint = vh.originalPrice.getPaint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

        return vh;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView desc;
        TextView originalPrice;
        TextView nowPrice;
        Button placeOrder;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ServiceItemBean item = mDataList.get(position);

        ViewHolder vh = (ViewHolder) holder;
        vh.title.setText(item.getName());
        vh.desc.setText(item.getDesc());
        // Both branches set visibility because holders are recycled; INVISIBLE keeps the old-price
        // slot's space so the row layout does not shift.
        if("Before".equals(item.getMode())){
            vh.originalPrice.setVisibility(View.VISIBLE);
            vh.originalPrice.setText(rmbSymbol + item.getMarket());
            vh.nowPrice.setText(rmbSymbol + item.getPrize());
        }else{
            vh.originalPrice.setVisibility(View.INVISIBLE);
            vh.nowPrice.setText(R.string.txt_no_price);
        }
        if("Before".equals(item.getMode())){
            vh.placeOrder.setText(R.string.txt_order_submit);
        }else{
            vh.placeOrder.setText(R.string.txt_appointment);
        }
        // A new listener is set on each bind so the click reports this row's item, not one from an
        // earlier binding; clicks do nothing while no listener is registered.
        vh.placeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onPlaceOrderClickListener != null){
                    onPlaceOrderClickListener.onClick(item);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setSelection(int pos) {
        // Only index values below the item count go on to scrolling.
        if(pos < mDataList.size()){
            moveToPosition(pos);
        }
    }

    private void moveToPosition(int position) {

        int firstItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

        int pos = mTitleIntList.get(position);
        mShouldScroll = false;

        // Installing a fresh listener replaces the previous one, so only the latest target is
        // chased.
        mRecyclerView.setOnScrollListener(new RecyclerViewListener(position));
        if (pos <= firstItem) {
            mRecyclerView.scrollToPosition(pos);

        } else if (pos <= lastItem) {
            // Child indexes count from the first visible row: with firstItem 3 and pos 5 the child
            // is index 2, and if its top is 400 px the list scrolls by 350 so the row sits 50 px
            // below the top.
            int top = mRecyclerView.getChildAt(pos - firstItem).getTop() - 50;//50为标题的高度
            mRecyclerView.scrollBy(0,top);

        } else {
            // 目标在可见区域之下：先滚到可见，滚动结束后再次对齐
            mRecyclerView.scrollToPosition(pos);
            // scrollToPosition only brings a lower row into view, so the flag asks the scroll
            // listener to call moveToPosition again once the row is visible.
            mShouldScroll = true;
        }


    }

    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        private int position = 0;

        RecyclerViewListener(int position){
            this.position = position;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The flag is cleared before re-entering moveToPosition so one scroll triggers a
            // single correction; the second pass then finds the row on screen and aligns it with
            // scrollBy.
            if (mShouldScroll) {
                mShouldScroll = false;
                moveToPosition(position);
            }
        }
    }


    public interface OnPlaceOrderClickListener{
        void onClick(ServiceItemBean item);
    }

    public void setOnPlaceOrderClickListener (OnPlaceOrderClickListener onPlaceOrderClickListener){
        this.onPlaceOrderClickListener = onPlaceOrderClickListener;
    }

}
