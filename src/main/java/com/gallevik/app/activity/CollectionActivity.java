/*
 * Shows the user's collected stores as a paged list with pull-to-refresh and load-more, and opens
 * a store's home page on tap. Every request asks the presenter for page curPage + 1. curPage
 * starts at -1 and advances only when a page that is not the last arrives. isRefresh decides
 * whether an arriving page replaces the list or is appended to it. Both the success and error
 * callbacks stop the spinners and re-enable pull-to-refresh.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.StoreBriefBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.mvp.presenter.ICollectionPresenter;
import com.gallevik.app.mvp.presenter.imp.CollectionPresenterImp;
import com.gallevik.app.mvp.view.ICollectionView;
import com.gallevik.app.widget.RecycleStoreListAdapter;

public class CollectionActivity extends BaseActivity implements ICollectionView {
    private ICollectionPresenter mPresenter;
    private RecyclerView mCollectionList;
    private SwipeRefreshLayout mRefreshLayout;
    private RecycleStoreListAdapter mStoreListAdapter;
    private View mNoMoreLayout;
    /**
     * Index of the last page received that was not the last page; -1 means none, so the next
     * request asks for page 0.
     */
    private int curPage = -1;
    /**
     * Set by refresh() and cleared by the next successful page, which then replaces the list
     * instead of appending.
     */
    private boolean isRefresh = false;


    @Override
    public int setTitleText() {
        return R.string.txt_my_collect;
    }

    @Override
    public int initContent() {
        return R.layout.activity_collection;
    }

    @Override
    public void initView() {
        mPresenter = new CollectionPresenterImp(this);
        mCollectionList = findViewById(R.id.collect_list);
        mStoreListAdapter = new RecycleStoreListAdapter(this, R.layout.store_list_item, R.id.store_distance);
        mCollectionList.setAdapter(mStoreListAdapter);
        mCollectionList.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Inflated once and reused as the list footer that marks the end of the data.
        mNoMoreLayout = getLayoutInflater().inflate(R.layout.layout_no_more_data, null);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mStoreListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No refresh while a page loads, so its result can't land in a refreshed list.
                mRefreshLayout.setEnabled(false);
                loadData();
            }
        }, mCollectionList);

        mStoreListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreBriefBean info = (StoreBriefBean) adapter.getItem(position);

                Intent intent = new Intent(CollectionActivity.this, StoreHomePageActivity.class);

                // The store's sid is passed under the "sid" key for the home page to load.
                intent.putExtra("sid", info.getSid());

                startActivity(intent);
            }
        });

        //start loading data
        mCollectionList.post(new Runnable() {
            @Override
            public void run() {
                // The first load leaves isRefresh false, so its page is appended to the
                // still-empty adapter, which gives the same list as replacing it.
                mRefreshLayout.setRefreshing(true);
                loadData();
            }
        });
    }

    private void refresh() {
        isRefresh = true;
        // Resetting to -1 makes loadData request page 0.
        curPage = -1;
        loadData();
    }

    private void loadData() {
        mPresenter.getCollection(curPage + 1);
    }

    @Override
    public void onError(String msg) {
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setEnabled(true);
        mStoreListAdapter.loadMoreComplete();
        // After an error load-more stays off until a later successful, non-last page turns it back
        // on; pull-to-refresh stays available.
        mStoreListAdapter.setEnableLoadMore(false);
        showError(msg);
    }

    @Override
    public void onGetCollection(StoreListBean collectionBean) {
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setEnabled(true);
        mStoreListAdapter.loadMoreComplete();

        if (isRefresh) {
            isRefresh = false;
            mStoreListAdapter.setNewData(collectionBean.getContent());
        } else {
            mStoreListAdapter.addData(collectionBean.getContent());
        }

        // The last page disables load-more and shows the end footer. It is removed before being
        // added so repeated last pages never add it twice.
        if (collectionBean.isLast()) {
            mStoreListAdapter.setEnableLoadMore(false);
            mStoreListAdapter.removeFooterView(mNoMoreLayout);
            mStoreListAdapter.addFooterView(mNoMoreLayout);
        } else {
            // Advancing here means the next load asks for the following page, e.g. page 0 arrives
            // with more to come, curPage becomes 0 and the next request is page 1.
            curPage++;
            mStoreListAdapter.setEnableLoadMore(true);
            mStoreListAdapter.removeFooterView(mNoMoreLayout);
        }
    }

    @Override
    public void onCollectionSuccess() {

    }

    @Override
    public void onCancelSuccess() {

    }

    public enum Type {
        shop, engineer, question
    }
}
