/*
 * Sets up a vertical RecyclerView for use inside a nested-scrolling layout and fills a flat list
 * with random item strings grouped under numbered headings. loadData first builds datas, which
 * maps each section number to its items, then flattens it into list while recording in keys the
 * flat position where each heading starts. Once an outer NestedScrollView is supplied, the
 * RecyclerView's own nested scrolling is turned on when the outer view reaches its bottom and off
 * whenever the user scrolls up. MyAdapter reads the fragment's list rather than its constructor
 * argument.
 */
package com.gallevik.app.fragment;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.CouponInfoBean;
import com.gallevik.app.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestFragment extends BaseFragment {

    private RecyclerView mRecyclerView;

    private NestedScrollView mScrollView;

    @Override
    public int onCreate() {
        return R.layout.teset_layout;
    }

    @Override
    public void initView(View view) {

        mRecyclerView = (RecyclerView) findViewById(R.id.recycleview);

        ViewParent viewParent = mRecyclerView.getParent();

        viewParent.getParent();

        loadData("");

    }

    /**
     * Section number mapped to that section's item strings.
     */
    private Map<Integer, List<String>> datas = new HashMap<>();

    private List<String> list = new ArrayList<>();

    /**
     * Flat index in list where a section begins, mapped to that section's heading. Example:
     * sections of 6 and 8 items give keys 0 and 6.
     */
    private Map<Integer, String> keys = new HashMap<>();


    private void loadData(String status) {

        List<CouponInfoBean> mDataList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CouponInfoBean couponInfoBean = new CouponInfoBean();

            mDataList.add(couponInfoBean);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);


        mRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);

        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling starts off, so the outer scroll view takes drags until setScrollView's
        // listener turns it on.
        mRecyclerView.setNestedScrollingEnabled(false);


        // Cleared so that repeated calls do not append to earlier data.
        datas.clear();
        this.list.clear();
        keys.clear();

        // Math.random() is re-evaluated at each test, so the bound changes between passes. It is
        // always at least 5 and below 15, which gives 5 to 15 sections, and each section gets 5 to
        // 15 items by the same reasoning.
        for (int i = 0; i < Math.random() * 10 + 5; i++) {

            List<String> list = new ArrayList<>();

            for (int j = 0; j < Math.random() * 10 + 5; j++) {

                list.add("第" + (j + 1) + "个item，我属于标题" + i);

            }

            datas.put(i, list);

        }

        // Section keys run from 0 to size minus 1 with no gaps, so indexing by count reaches every
        // section.
        for (int i = 0; i < datas.size(); i++) {


            // The heading is recorded before the section's items are appended, so its key equals
            // the index of the section's first item.
            keys.put(this.list.size(), "我是第" + i + "个标题");

            for (int j = 0; j < datas.get(i).size(); j++) {
                this.list.add(datas.get(i).get(j));
            }
        }


    }

    public void setScrollView(NestedScrollView scrollView) {
        this.mScrollView = scrollView;


        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (scrollY > oldScrollY) {
                    L.i("下");
                }

                // Scrolling up returns drags to the outer view by turning the inner list's nested
                // scrolling off.
                if (scrollY < oldScrollY) {
                    L.i("上");

                    mRecyclerView.setNestedScrollingEnabled(false);

                }

                if (scrollY == 0) {
                    L.i("顶");
                }

                // The bottom is where scrollY equals the child height minus the viewport height;
                // for example, a 2000 px child in an 800 px view reaches it at 1200. Only that
                // exact value turns inner nested scrolling on.
                if (scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                    mRecyclerView.setNestedScrollingEnabled(true);
                    L.i("底");
                }


            }
        });

    }


    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        private Context mContext;
        private List<String> datas;

        public MyAdapter(List<String> datas, Context mContext) {
            this.datas = datas;
            this.mContext = mContext;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.left_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Text comes from the fragment's flattened list, not from this adapter's datas.
            holder.tv.setText(list.get(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // The count also comes from the fragment's list, which keeps it consistent with
            // onBindViewHolder.
            return list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.left_list_item);
            }
        }
    }


}
