/*
 * Pages through the user's store footprint list, with pull-to-refresh and load-more. curPage is
 * the last page added, so each request asks for curPage + 1, and a refresh resets it to -1 so the
 * next request is page 0. A refresh asked for while a request is pending waits in refreshQueued.
 * When that result or error arrives, the pending result is dropped and the refresh starts, so a
 * stale page is never mixed into the new list. The list shows a no-more footer after the last
 * page.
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
import com.gallevik.app.mvp.presenter.IFootPrintPresenter;
import com.gallevik.app.mvp.presenter.imp.FootPrintPresenterImp;
import com.gallevik.app.mvp.view.IFootPrintView;
import com.gallevik.app.widget.RecycleStoreListAdapter;

public class FootPrintActivity extends BaseActivity implements IFootPrintView {
    private IFootPrintPresenter mFootPrintPresenter;
    private RecyclerView mRecyclerView;
    private RecycleStoreListAdapter mStoreListAdapter;
    /**
     * Index of the last page added; -1 means none yet, so the first request is page 0.
     */
    private int curPage = -1;
    /**
     * Set by refresh so the next result replaces the list instead of being appended.
     */
    private boolean isRefresh = false;
    /**
     * True while a request is pending.
     */
    private boolean isLoading = false;
    /**
     * True when a refresh was asked for while a request was pending; it starts once that result
     * arrives.
     */
    private boolean refreshQueued = false;
    private SwipeRefreshLayout mRefreshLayout;
    private View mNoMoreLayout;

    @Override
    public int setTitleText() {
        return R.string.txt_my_footprint;
    }

    @Override
    public int initContent() {
        return R.layout.activity_foot_print;
    }

    @Override
    public void initView() {
        mFootPrintPresenter = new FootPrintPresenterImp(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        mStoreListAdapter = new RecycleStoreListAdapter(
                this, R.layout.store_list_item, R.id.store_distance);
        mRecyclerView.setAdapter(mStoreListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Inflated once and reused, so it can be removed and added back by reference.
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
                // Load-more requests the page after curPage. It does not check isLoading; only
                // refresh waits for a pending request.
                loadData();
            }
        }, mRecyclerView);

        mStoreListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the store's home page, passing the store id as "sid".
                StoreBriefBean info = (StoreBriefBean) adapter.getItem(position);
                Intent intent = new Intent(FootPrintActivity.this, StoreHomePageActivity.class);
                intent.putExtra("sid", info.getSid());
                startActivity(intent);
            }
        });
        // The first load runs after the list is attached. The spinner is set by hand because no
        // swipe started it. isRefresh is false here, so page 0 is appended to the empty adapter.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                loadData();
            }
        });
    }


    /**
     * Marks a request pending before sending it. The answer comes back through OnGetFootPrint or
     * onError, and both clear the flag.
     */
    private void loadData() {
        isLoading = true;
        mFootPrintPresenter.getFootPrint(curPage + 1);
    }

    /**
     * While a request is pending this only queues the refresh. Otherwise it resets to page 0 and
     * flags the result to replace the list.
     */
    private void refresh() {
        if (isLoading) {
            refreshQueued = true;
            return;
        }
        curPage = -1;
        isRefresh = true;
        loadData();
    }

    /**
     * A queued refresh is started instead of showing the error. Otherwise the spinner stops and
     * load-more is disabled, so the list stops asking for pages until a refresh.
     */
    @Override
    public void onError(String msg) {
        mStoreListAdapter.loadMoreComplete();
        isLoading = false;
        if (refreshQueued) {
            refreshQueued = false;
            refresh();
            return;
        }
        mRefreshLayout.setRefreshing(false);
        mStoreListAdapter.setEnableLoadMore(false);
        showError(msg);
    }

    @Override
    public void OnGetFootPrint(StoreListBean list) {
        mStoreListAdapter.loadMoreComplete();
        // isLoading is cleared before the queue check so that refresh() gets past its own guard.
        isLoading = false;
        // This page came from before the refresh and is dropped; the queued refresh starts again
        // from page 0.
        if (refreshQueued) {
            refreshQueued = false;
            refresh();
            return;
        }
        mRefreshLayout.setRefreshing(false);
        if (isRefresh) {
            isRefresh = false;
            mStoreListAdapter.setNewData(list.getContent());
        } else {
            mStoreListAdapter.addData(list.getContent());
        }
        // On the last page, load-more is disabled and the footer shown. Removing it first keeps
        // repeated last-page results from adding a second footer.
        if (list.isLast()) {
            mStoreListAdapter.setEnableLoadMore(false);
            mStoreListAdapter.removeFooterView(mNoMoreLayout);
            mStoreListAdapter.addFooterView(mNoMoreLayout);
        } else {
            // curPage advances only when more pages remain. For example, after page 0 arrives,
            // curPage becomes 0 and the next load-more asks for page 1.
            curPage++;
            mStoreListAdapter.setEnableLoadMore(true);
            mStoreListAdapter.removeFooterView(mNoMoreLayout);
        }

    }
}
