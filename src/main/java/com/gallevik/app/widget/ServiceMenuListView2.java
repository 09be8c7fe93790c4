/*
 * Shows a two-pane service menu. The right RecyclerView holds one flat list of every service,
 * grouped by category through an ItemDecoration, and the left ListView of categories stays in step
 * with it in both directions. setData flattens the categories into dataList, records where each
 * category starts in titlePosList, and installs a new decoration and scroll listener. Clicking a
 * category highlights it and passes its index to AdapterRight. Scrolling the right list makes the
 * decoration report a group title, which selects the matching category on the left.
 * manualClickItem blocks that feedback after a click until the user next drags the list.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.ServiceItemBean;
import com.gallevik.app.bean.ServiceRootItemBean;
import com.gallevik.app.eventbus.StoreAppBarExpandEvent;
import com.gallevik.app.utils.AbsViewHolderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务菜单列表 类型和列表两部分
 */

public class ServiceMenuListView2 extends LinearLayout {

    private RecyclerView mRecycleView;
    private LinearLayoutManager layoutManager;
    private ListView typeList;
    private int clickPosition = 0;//默认点击第一个
    /**
     * True from a category click until the next drag of the right list. While it is true, titles
     * reported by the decoration do not change the left selection.
     */
    private boolean manualClickItem;
    private AdapterRight mAdapterRight;
    private List<ServiceItemBean> dataList = new ArrayList<>();
    private List<Integer> titlePosList = new ArrayList<>();
    /**
     * Holds the title last synced to the left list. It starts empty, so the first reported title
     * selects its category.
     */
    private String mCurTitle = "";
    private ItemDecoration mDecoration;
    private RecyclerView.OnScrollListener mScrollListener;

    public ServiceMenuListView2(Context context) {
        super(context);
        init();
    }

    public ServiceMenuListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServiceMenuListView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.menu_listview, this);
        mRecycleView = ((RecyclerView) findViewById(R.id.recycle_view));
        // The adapter receives dataList and titlePosList themselves, so setData refills them in
        // place and only needs to notify it.
        mAdapterRight = new AdapterRight(getContext(), dataList, titlePosList, mRecycleView);

        mRecycleView.setAdapter(mAdapterRight);

        typeList = ((ListView) findViewById(R.id.left_listview));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            typeList.setNestedScrollingEnabled(true);
        }
        // This layout manager is attached at the end of setData, so the right list has none before
        // data is set.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

    }

    //    -----------------------------类型列表的适配器-------------------------------

    private TypeListAdapter typeListAdapter;

    public void setData(final List<ServiceRootItemBean> list) {

        if (list == null || list.size() < 1) return;


        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The app bar expand event is posted on every click, including a click on the
                // category that is already selected.
                EventBus.getDefault().post(new StoreAppBarExpandEvent());
                if (clickPosition != position) {
                    manualClickItem = true;
                    clickPosition = position;
                    typeListAdapter.notifyDataSetChanged();
                    // The value passed to setSelection is the category index, not a row index in
                    // dataList.
                    if (list.size() > position) {
                        mAdapterRight.setSelection(position);
                    }
                }
            }
        });

        typeListAdapter = new TypeListAdapter(getContext(), list, R.layout.left_list_item);
        typeList.setAdapter(typeListAdapter);

        // Example: categories with 2, 3 and 1 items give 6 entries in dataList and titlePosList
        // [0, 2, 5]. No end index is stored for the last category. Each call refills both lists
        // and replaces the decoration and scroll listener.
        dataList.clear();
        titlePosList.clear();
        titlePosList.add(0);
        for (int i = 0; i < list.size(); i++) {
            for (ServiceItemBean c : list.get(i).getList()) {
                // The category name is written into the caller's ServiceItemBean objects, and the
                // decoration groups rows by this title.
                c.setTitle(list.get(i).getName());
            }
            dataList.addAll(list.get(i).getList());
            if (i < list.size() - 1) {
                titlePosList.add(dataList.size());
            }
        }
        mAdapterRight.notifyDataSetChanged();

        // Removing the previous decoration and scroll listener stops repeated setData calls from
        // stacking them.
        if (mDecoration != null) mRecycleView.removeItemDecoration(mDecoration);
        mDecoration = new ItemDecoration(getContext(), dataList, new ItemDecoration.OnDecorationCallback() {
            @Override
            public String onGroupId(int pos) {
                // Rows with a null title all fall into group "-1" and get an empty header string
                // from the method below.
                return dataList.get(pos).getTitle() != null ? dataList.get(pos).getTitle() : "-1";
            }

            @Override
            public String onGroupFirstStr(int pos) {
                return dataList.get(pos).getTitle() != null ? dataList.get(pos).getTitle() : "";
            }

            @Override
            public void onGroupFirstStr(String title) {
                // Selects the first category whose name equals the reported title. Once mCurTitle
                // is set, later categories with the same name are skipped, and a title equal to
                // mCurTitle changes nothing.
                if (!manualClickItem) {
                    for (int i = 0; i < list.size(); i++) {
                        if (!mCurTitle.equals(title)) {
                            if (title.equals(list.get(i).getName())) {
                                mCurTitle = title;
                                typeListAdapter.setSelectItem(i);
                            }
                        }
                    }
                }
            }
        });
        mRecycleView.addItemDecoration(mDecoration);

        if (mScrollListener != null) mRecycleView.removeOnScrollListener(mScrollListener);
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A drag means the user is scrolling by hand, so scroll-driven title sync is
                // allowed again.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                   manualClickItem = false;
                }
            }

        };
        mRecycleView.addOnScrollListener(mScrollListener);


        // The layout manager is set last, so the RecyclerView's first layout uses the filled list.
        mRecycleView.setLayoutManager(layoutManager);


    }


    public RecyclerView getRecycleView() {
        return mRecycleView;
    }


    public AdapterRight getAdapter() {
        return mAdapterRight;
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

            if (clickPosition == pos) {
                g.setBackgroundResource(R.drawable.border_blue_left);
            } else {
                g.setBackgroundColor(Color.TRANSPARENT);
            }
            t.setText(itemData.getName());
        }

        /**
         * Scroll sync calls this to move the highlight. It also changes clickPosition, so a later
         * click on that same category is ignored by the click listener.
         */
        public void setSelectItem(int position) {
            clickPosition = position;
            notifyDataSetChanged();
        }
    }

}
