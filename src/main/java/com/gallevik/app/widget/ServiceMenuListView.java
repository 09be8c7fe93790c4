/*
 * Shows a two-pane service menu: a left ListView of categories and a RecyclerView with one row per
 * category, where each row shows the category name above a nested ListView of its services.
 * setData fills both panes, using TypeListAdapter for the left list and ServiceRecycleAdapter for
 * the right. A category click stores clickPosition, which TypeListAdapter reads to highlight that
 * row, and scrolls the RecyclerView to the same index, because both panes keep categories in the
 * same order. The submit button in each service row passes its ServiceItemBean to the listener
 * given to setOnPlaceOrderClickListener.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.ServiceItemBean;
import com.gallevik.app.bean.ServiceRootItemBean;
import com.gallevik.app.utils.AbsViewHolderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Summary: 服务菜单列表 类型和列表两部分
 */

public class ServiceMenuListView extends LinearLayout {

    private RecyclerView mRecycleView;
    private LinearLayoutManager layoutManager;
    private ListView typeList;
    private int clickPosition = 0;//默认点击第一个
    private List<ServiceRootItemBean> serviceListBeanList;
    private ServiceRecycleAdapter mServiceRecycleAdapter;

    public ServiceMenuListView(Context context) {
        super(context);
        init();
    }

    public ServiceMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServiceMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.menu_listview, this);
        mRecycleView = ((RecyclerView) findViewById(R.id.recycle_view));
        typeList = ((ListView) findViewById(R.id.left_listview));


        // The listener is attached before any adapter exists. Clicks can only reach it once
        // setData has created typeListAdapter, so notifyDataSetChanged below always has an adapter
        // to call.
        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clicking the category that is already highlighted does nothing, so the list is
                // not rebound and the pane does not scroll again.
                if (clickPosition != position) {
                    clickPosition = position;
                    typeListAdapter.notifyDataSetChanged();
                    // The row index in the RecyclerView equals the category index, because
                    // ServiceRecycleAdapter makes one row per ServiceRootItemBean.
                    mRecycleView.scrollToPosition(position);
                }
            }
        });


        // The layout manager is only attached in setData, so the right pane lays out nothing until
        // data arrives.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    }

//    -----------------------------类型列表的适配器-------------------------------

    private TypeListAdapter typeListAdapter;

    public void setData(List<ServiceRootItemBean> list) {

        // A null or empty list returns early and leaves the current adapters and data as they
        // were.
        if (list == null || list.size() < 1) return;

        serviceListBeanList = list;

        typeListAdapter = new TypeListAdapter(getContext(), list, R.layout.left_list_item);
        typeList.setAdapter(typeListAdapter);

        final HashMap<Integer, TextView> positions = new HashMap<>();

        final List<Integer> firstPositionList = new ArrayList<>();


        // Nested scrolling is turned off so the RecyclerView does not pass its scroll gestures to
        // a scrolling parent.
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setLayoutManager(layoutManager);
        // The adapter holds the caller's list itself, so later changes to that list only show
        // after the adapter is notified.
        mServiceRecycleAdapter = new ServiceRecycleAdapter(getContext(), list);
        mRecycleView.setAdapter(mServiceRecycleAdapter);

    }


    //    --------------------------------列表的适配器-----------------------------------------


    class ServiceRecycleAdapter extends RecyclerView.Adapter<ServiceRecycleAdapter.ServiceItemHolder> {

        private List<ServiceRootItemBean> mList;
        private Context mContext;
        private LayoutInflater mInflater;

        public ServiceRecycleAdapter(Context context, List<ServiceRootItemBean> list) {
            mList = list;
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public ServiceItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = mInflater.inflate(R.layout.service_list_item, null);

            ServiceItemHolder holder = new ServiceItemHolder(inflate);
            holder.name = (TextView) inflate.findViewById(R.id.service_type);
            holder.listView = (ListView) inflate.findViewById(R.id.service_list);
            return holder;
        }

        @Override
        public void onBindViewHolder(ServiceItemHolder holder, int position) {

            // Each bind creates a new ServiceListItemAdapter for the nested ListView, so a
            // recycled holder shows the services of the category at this position.
            ServiceRootItemBean serviceRootItemBean = mList.get(position);
            holder.name.setText(serviceRootItemBean.getName());
            holder.listView.setAdapter(new ServiceListItemAdapter(getContext(), serviceRootItemBean.getList(), R.layout.service_suboptions));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }



        class ServiceItemHolder extends RecyclerView.ViewHolder {
            TextView name;
            ListView listView;

            public ServiceItemHolder(View itemView) {
                super(itemView);
            }
        }

    }

    //    -----------------------服务列表的适配器 --------------------------

    public class ServiceListItemAdapter extends AbsViewHolderAdapter<ServiceItemBean> {

        /**
         * The currency symbol is read from resources once and placed in front of both prices.
         */
        private String mRMB;

        public ServiceListItemAdapter(Context context, List<ServiceItemBean> data, int layoutRes) {
            super(context, data, layoutRes);
            mRMB = context.getString(R.string.txt_rmb_symbol);
        }

        @Override
        protected void bindData(int pos, final ServiceItemBean itemData) {
            TextView t;

            t = (TextView) (getViewFromHolder(R.id.service_name));
            t.setText(itemData.getName());
            // The else branch clears the description, so a row without one never keeps text from
            // an earlier bind.
            if (!TextUtils.isEmpty(itemData.getDesc())) {
                t = (TextView) (getViewFromHolder(R.id.service_describe));
                t.setText(itemData.getDesc());
            } else {
                ((TextView) (getViewFromHolder(R.id.service_describe))).setText("");
            }

            TextView nowPrice = (TextView) (getViewFromHolder(R.id.service_price_now));

            TextView originalPrice = (TextView) (getViewFromHolder(R.id.service_price_original));

            // Only mode "Before" shows prices. For example, a prize of 99 and a market price of
            // 129 show as the symbol followed by 99 and 129. Any other mode, including null, shows
            // the no-price text and hides the original price.
            if ("Before".equals(itemData.getMode())) {
                nowPrice.setText(mRMB + itemData.getPrize());
                originalPrice.setText(mRMB + itemData.getMarket());
                originalPrice.setVisibility(VISIBLE);
            } else {
                nowPrice.setText(getContext().getString(R.string.txt_no_price));
                originalPrice.setVisibility(GONE);
            }

            // Every bind sets a new click listener that captures this row's itemData. The
            // place-order listener is read at click time, so it may be set after the list is
            // shown. Clicks are ignored while it is null.
            getViewFromHolder(R.id.submit).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPlaceOrderClickListener != null) {
                        onPlaceOrderClickListener.onClick(itemData);
                    }
                }
            });
        }
    }


    //    ----------------------类型的适配器---------------------------------------------
    public class TypeListAdapter extends AbsViewHolderAdapter<ServiceRootItemBean> {

        public TypeListAdapter(Context context, List<ServiceRootItemBean> data, int layoutRes) {
            super(context, data, layoutRes);
        }

        @Override
        protected void bindData(int pos, ServiceRootItemBean itemData) {
            TextView t;
            ViewGroup g;

            t = (TextView) (getViewFromHolder(R.id.left_list_item));
            g = ((ViewGroup) (getViewFromHolder(R.id.group)));

            // Only the row matching clickPosition gets the blue left border. Every other row is
            // reset to transparent, so a reused row loses an old highlight.
            if (clickPosition == pos) {
                g.setBackgroundResource(R.drawable.border_blue_left);
            } else {
                g.setBackgroundColor(Color.TRANSPARENT);

            }
            t.setText(itemData.getName());
        }
    }

    public RecyclerView getRecycleView() {
        return mRecycleView;
    }

    /**
     * Callback for the submit button of a service row. It receives that row's service item.
     */
    public interface OnPlaceOrderClickListener {
        void onClick(ServiceItemBean itemData);
    }


    private OnPlaceOrderClickListener onPlaceOrderClickListener;

    public void setOnPlaceOrderClickListener(OnPlaceOrderClickListener onPlaceOrderClickListener) {
        this.onPlaceOrderClickListener = onPlaceOrderClickListener;
    }
}
