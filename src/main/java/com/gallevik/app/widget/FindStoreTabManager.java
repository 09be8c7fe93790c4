/*
 * Binds two tab labels inside a given LinearLayout to two drop-down pop-ups, a classification list
 * and a sort list. Tapping a tab closes the other pop-up before showing its own, so at most one is
 * open from these clicks. Picking an item writes its label back onto the tab and forwards the item
 * to the OnConditionChange listener, if one is set. Everything is wired in the constructor, and
 * onDestroy dismisses both pop-ups.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.BizListBean;
import com.gallevik.app.bean.StoreSortItemBean;

import java.util.ArrayList;
import java.util.List;

public class FindStoreTabManager implements View.OnClickListener {

    /**
     * Tab labels looked up by id in the layout; their text is replaced with the chosen item's
     * name.
     */
    private TextView mBizList,mStoreSort;
    private Context mContext;
    private ClassificationListPopWindow classificationListPopWindow;
    private ListPopWindow<StoreSortItemBean> mSortListPopWindow;
    /**
     * Optional callback; null until setConditionChange is called, and each selection handler skips
     * it while it is null.
     */
    private OnConditionChange mConditionChange;
    private LinearLayout mTabLayout;


    /**
     * The layout must contain views with ids show_cond and store_sort that are TextViews, or the
     * casts or listener calls fail. The sort pop-up has to exist before initListener runs, because
     * initListener registers listeners on both pop-ups.
     */
    public FindStoreTabManager(LinearLayout layout){

        this.mTabLayout = layout;
        mContext = mTabLayout.getContext();
        mBizList = (TextView) mTabLayout.findViewById(R.id.show_cond);
        mStoreSort = (TextView) mTabLayout.findViewById(R.id.store_sort);
        mBizList.setOnClickListener(this);
        mStoreSort.setOnClickListener(this);

        classificationListPopWindow = new ClassificationListPopWindow(mContext);
        initSortPop();
        initListener();
    }

    /**
     * Builds the two fixed sort choices in display order. The first has an empty id for the
     * default order and the second has the id "distance", so a listener can tell them apart by id.
     */
    private void initSortPop(){
        List<StoreSortItemBean> items = new ArrayList<>();
        StoreSortItemBean item0 = new StoreSortItemBean();
        item0.setId("");
        item0.setItem("默认排序");

        StoreSortItemBean item1 = new StoreSortItemBean();
        item1.setId("distance");
        item1.setItem("距离优先");

        items.add(item0);
        items.add(item1);
        mSortListPopWindow = new ListPopWindow<>(mContext,items);
    }


    private void initListener(){
        classificationListPopWindow.setOnItemClickListener(new ClassificationListPopWindow.OnItemClickListener(){

            @Override
            public void onItemClick(BizListBean.BizItem itemData) {
                // The tab text changes before the listener is told, so the label already matches
                // the selection when onBizChange runs.
                mBizList.setText(itemData.getName());
                if(mConditionChange!=null){
                    mConditionChange.onBizChange(itemData);
                }
            }
        });

        mSortListPopWindow.setOnItemClickListener(new ListPopWindow.OnPopItemClickListener<StoreSortItemBean>(){

            @Override
            public void onClick(int index, long id, View view, StoreSortItemBean dataItem) {
                mStoreSort.setText(dataItem.getItem());
                if(mConditionChange!=null){
                    mConditionChange.onSortChange(dataItem);
                }
            }
        });
    }


    /**
     * Delegates to the classification pop-up to select the item with this id from code. If it
     * matches, it goes through the same item listener, which updates the tab and notifies the
     * listener.
     */
    public void performItemClick(String bizId){
        classificationListPopWindow.performItemClick(bizId);
    }

    public void setConditionChange(OnConditionChange change){
        this.mConditionChange = change;
    }
    @Override
    public void onClick(View v) {

        // Each branch dismisses the other pop-up first and then anchors its own just below the
        // tapped tab.
        switch (v.getId()){
            case R.id.show_cond:

                if(mSortListPopWindow!=null&& mSortListPopWindow.isShowing()) mSortListPopWindow.dismiss();
                classificationListPopWindow.showAsDropDown(v);
                break;

            case R.id.store_sort:

                if(classificationListPopWindow!=null&&classificationListPopWindow.isShowing()) classificationListPopWindow.dismiss();
                mSortListPopWindow.showAsDropDown(v);
                break;
        }
    }


    /**
     * Call from the owner's teardown so the pop-ups are not left showing.
     */
    public void onDestroy(){
        // Only the classification pop-up reference is cleared. After this, performItemClick and
        // tapping the biz tab would hit a null field, so call this last.
        if(mSortListPopWindow!=null){
            mSortListPopWindow.dismiss();
        }
        if(classificationListPopWindow!=null){
            classificationListPopWindow.dismiss();
            classificationListPopWindow = null;
        }
    }

    /**
     * Receives the chosen classification item or sort item. Each call comes after the matching tab
     * text has been updated.
     */
    public interface OnConditionChange{
        void onBizChange(BizListBean.BizItem itemData);
        void onSortChange(StoreSortItemBean itemData);
    }


}
