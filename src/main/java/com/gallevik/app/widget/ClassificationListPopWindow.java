/*
 * Shows a full-size two-column popup for choosing a service category and then a sub-item within
 * it. Construction inflates the layout, wires both lists and asks BizListPresenterImp for the
 * data. onGetBizList adds catch-all entries, builds the left adapter and selects the first
 * category. Clicking a category filters the shared sub list into the right column and caches the
 * result on that category. Clicking a sub-item reports it to the registered listener and
 * dismisses, and performItemClick replays those two clicks from an id string once the data has
 * arrived.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.BizListBean;
import com.gallevik.app.mvp.presenter.IBizListPresenter;
import com.gallevik.app.mvp.presenter.imp.BizListPresenterImp;
import com.gallevik.app.mvp.view.IBizListView;
import com.gallevik.app.utils.AbsViewHolderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 修车分类pop
 */

public class ClassificationListPopWindow extends PopupWindow implements IBizListView {
    private Context mContext;

    private ListView classList;
    private ListView dataList;
    private ClassListAdapter classListAdapter;
    private SubListAdapter subListAdapter;
    private IBizListPresenter mPresenter;
    /**
     * Full sub list from the last response, including the catch-all items. The category click
     * handler filters it by refer, so it must be set before any category click runs.
     */
    private BizListBean.SubbizBean subBean;
    /**
     * Position of the highlighted category row. -1 means none, so no row gets the highlight border
     * until the first click.
     */
    private int clickPosition = -1;

    /**
     * Receives the chosen sub-item. It may stay null, in which case a sub-item click only
     * dismisses.
     */
    private ClassificationListPopWindow.OnItemClickListener onItemClickListener;


    public ClassificationListPopWindow(Context context) {
        mContext = context;
        initPop();
    }

    /**
     * The left adapter is not created here but in onGetBizList, so classListAdapter stays null
     * until data arrives.
     */
    private void initPop() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.classification_listview, null);
        classList = view.findViewById(R.id.class_list);
        dataList = view.findViewById(R.id.data_list);
        subListAdapter = new SubListAdapter(mContext, R.layout.biz_list_item);
        dataList.setAdapter(subListAdapter);

        // The root view fills the window, so a tap that misses both lists lands here and closes
        // the popup.
        view.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // With focus and outside touches both off, the popup closes only through the root-view tap
        // or a selection.
        setFocusable(false);
        setOutsideTouchable(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(view);
        // The presenter is given this popup as its view, and its result comes back through
        // onGetBizList.
        mPresenter = new BizListPresenterImp(this);
        classList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Recording the position and notifying makes ClassListAdapter redraw, so only this
                // row gets the border.
                clickPosition = position;
                classListAdapter.notifyDataSetChanged();
                BizListBean.BizItem mainItem = (BizListBean.BizItem) classListAdapter.getItem(position);
                List<BizListBean.BizItem> subList = mainItem.getSubBizList();
                // The filtered list is built once per category and stored on the item, and later
                // clicks reuse it. Example: a category with id A collects every sub-item whose
                // refer is A, beginning with the catch-all that onGetBizList put at the head.
                if(subList == null) {
                    subList = new ArrayList<>();
                    for(int i = 0; i < subBean.getData().size(); i++) {
                        BizListBean.BizItem subItem = subBean.getData().get(i);
                        if (mainItem.getId().equals(subItem.getRefer())) {
                            subList.add(subItem);
                        }
                    }
                    mainItem.setSubBizList(subList);
                }

                subListAdapter.update(subList);
            }
        });

        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener gets the row's item, then the popup dismisses whether or not a
                // listener is set.
                if(onItemClickListener != null)
                    onItemClickListener.onItemClick((BizListBean.BizItem) subListAdapter.getItem(i));
                dismiss();
            }
        });

        // Loading starts as soon as the popup is built, before it is ever shown.
        mPresenter.getBizList();
    }

    /**
     * Replays a selection from a sub-item id: the category is found by the id's first character
     * and the sub-item by an exact id match. Example: for AB12, the first category whose id starts
     * with A is clicked, which refills the right list, then the row with id AB12 is clicked,
     * notifying the listener and dismissing. Does nothing before the data has loaded.
     */
    public void performItemClick(String biz) {
        if(classListAdapter != null) {
            if(!TextUtils.isEmpty(biz)) {
                String bizStart = biz.substring(0, 1);
                List<BizListBean.BizItem> bizs = classListAdapter.getData();
                int i = 0;
                for(; i < bizs.size(); i++) {
                    if (bizs.get(i).getId().startsWith(bizStart)) {
                        classList.performItemClick(classList.getChildAt(i), i, classList.getItemIdAtPosition(i));
                        break;
                    }
                }
                // This reads the right list after the category click above has refilled it. If no
                // category matched, it searches whatever list was already shown.
                List<BizListBean.BizItem> subBizs = subListAdapter.getData();
                for(i = 0; i < subBizs.size(); i++) {
                    if(biz.equals(subBizs.get(i).getId())) {
                        dataList.performItemClick(dataList.getChildAt(i), i, dataList.getItemIdAtPosition(i));
                        break;
                    }
                }
            }else {
                // For an empty id the first category is clicked, which is the synthetic one, and
                // then its first sub-item, which is that category's catch-all entry.
                classList.performItemClick(classList.getChildAt(0), 0, classList.getItemIdAtPosition(0));
                dataList.performItemClick(dataList.getChildAt(0), 0, dataList.getItemIdAtPosition(0));
            }
        }
    }

    /**
     * Errors are ignored, and the lists keep their current contents.
     */
    @Override
    public void onError(String msg) {
    }

    @Override
    public void onGetBizList(BizListBean bizlist) {
        // Synthetic first category with an empty id. The loop below gives it a sub-item whose
        // refer is that same empty id, so selecting it shows that entry.
        BizListBean.BizItem allMain = new BizListBean.BizItem();
        allMain.setName(mContext.getString(R.string.txt_all));
        allMain.setId("");

        List<BizListBean.BizItem> mainBizList = bizlist.getMainbiz().getData();
        List<BizListBean.BizItem> subBizList = bizlist.getSubbiz().getData();

        // This inserts into the response's own list, which the left adapter is built from.
        // Position 0 is therefore the synthetic category, and real categories start at 1, which is
        // what the i > 0 test relies on.
        mainBizList.add(0, allMain);
        // Each insert goes to index 0, so the catch-all items end up in reverse category order
        // ahead of the original sub-items. Example: categories [all, A, B] leave the sub list
        // starting [allB, allA, all], and filtering by refer still puts each category's own
        // catch-all at its head.
        for(int i = 0; i < mainBizList.size(); i++) {
            BizListBean.BizItem mainItem = mainBizList.get(i);
            BizListBean.BizItem allSubItem = new BizListBean.BizItem();
            allSubItem.setRefer(mainItem.getId());
            if(i > 0) {
                allSubItem.setName("所有" + mainItem.getName() + "服务");
            }else {
                allSubItem.setName("所有服务");
            }
            // The catch-all's id equals its category id, so performItemClick given a category id
            // selects that catch-all.
            allSubItem.setId(mainItem.getId());
            //根据类的排序加到子类的头部
            subBizList.add(0, allSubItem);
        }
        classListAdapter = new ClassListAdapter(mContext, bizlist.getMainbiz().getData(), R.layout.biz_list_item);
        classList.setAdapter(classListAdapter);
        // Stored before the click below, because the category click handler filters this list.
        subBean = bizlist.getSubbiz();
        //获取所有服务
        classList.performItemClick(classList, 0, 1);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Left column adapter. The highlighted row is decided by comparing with clickPosition, not by
     * the ListView's checked state.
     */
    class ClassListAdapter extends AbsViewHolderAdapter<BizListBean.BizItem> {

        public ClassListAdapter(Context context, List<BizListBean.BizItem> data, @LayoutRes int layoutRes) {
            super(context, data, layoutRes);
        }

        @Override
        protected void bindData(int pos, BizListBean.BizItem itemData) {
            ViewGroup g = getViewFromHolder(R.id.group);
            TextView t = getViewFromHolder(R.id.left_list_item);
            if(clickPosition == pos)
                g.setBackgroundResource(R.drawable.border_blue_left);
            else{
                g.setBackgroundColor(Color.TRANSPARENT);
            }
            t.setText(itemData.getName());
        }
    }

    /**
     * Right column adapter. It starts empty and is filled through update when a category is
     * clicked.
     */
    class SubListAdapter extends AbsViewHolderAdapter<BizListBean.BizItem> {

        public SubListAdapter(Context context, @LayoutRes int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        protected void bindData(int pos, BizListBean.BizItem itemData) {
            TextView t = getViewFromHolder(R.id.left_list_item);
            t.setText(itemData.getName());
        }
    }

    /**
     * Callback for the chosen sub-item, called just before the popup dismisses.
     */
    public interface OnItemClickListener {
        void onItemClick(BizListBean.BizItem bizItem);
    }

    /**
     * On API 24 and above the height is set to the space between the anchor's bottom edge and the
     * bottom of the display, replacing MATCH_PARENT. Example: a 1920-pixel display and an anchor
     * ending at 300 give a 1620-pixel popup.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h =anchor.getResources().getDisplayMetrics().heightPixels-rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
