/*
 * Shows a paged list of stores that match a search keyword passed in the intent, sending the app's
 * cached location with each request. initView wires both pull-to-refresh and the adapter's
 * load-more to loadData, which asks the presenter for page curPage + 1. Results come back through
 * onStoreListResult. It replaces or appends adapter data depending on the refresh flag, and it
 * advances curPage only while more pages remain. onError stops the spinners and shows the message;
 * the two remaining view callbacks are empty here.
 */
package com.gallevik.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.StoreBean;
import com.gallevik.app.bean.StoreBriefBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.mvp.presenter.IStoreListPresenter;
import com.gallevik.app.mvp.presenter.imp.StoreListPresenterImp;
import com.gallevik.app.mvp.view.IStoreListView;
import com.gallevik.app.widget.RecycleStoreListAdapter;

public class StoreListActivity extends BaseActivity implements IStoreListView {
    public static final String KEY_SEARCH_KEYWORD = "search_key";

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mStoreList;
    private RecycleStoreListAdapter mStoreListAdapter;
    private View mNoMoreLayout;
    private IStoreListPresenter mStoreListPresenter;

    private String keyWord;
    /**
     * This holds the index of the last page loaded; -1 means none yet, so the first request asks
     * for page 0.
     */
    private int curPage = -1;
    /**
     * The flag starts true so the first result replaces the adapter data instead of appending to
     * it. It is cleared only on a successful result.
     */
    private boolean refresh = true;

    @Override
    public int initContent() {
        return R.layout.activity_store_list;
    }

    @Override
    public void initTitle() {
        findViewById(R.id.base_title_group).setBackgroundColor(getResources().getColor(R.color.color_title_bg));
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.txt_store);
    }

    @Override
    public void initView() {
        mStoreListPresenter = new StoreListPresenterImp(this);
        keyWord = getIntent().getStringExtra(KEY_SEARCH_KEYWORD);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mStoreList = (RecyclerView) findViewById(R.id.store_list);
        mNoMoreLayout = getLayoutInflater().inflate(R.layout.layout_no_more_data, null);
        mStoreListAdapter = new RecycleStoreListAdapter(this, R.layout.store_list_item);
        mStoreList.setLayoutManager(new LinearLayoutManager(this));
        mStoreList.setAdapter(mStoreListAdapter);
        // The adapter is bound to the RecyclerView before setEmptyView is called with a layout id,
        // which the adapter inflates against the bound view.
        mStoreListAdapter.bindToRecyclerView(mStoreList);
        mStoreListAdapter.setEmptyView(R.layout.empty_date_view);
        //添加刷新事件，就是从头下载
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mStoreListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreBriefBean info = (StoreBriefBean) adapter.getItem(position);
                toStore(info.getSid());
            }
        });
        //添加自动加载更多
        mStoreListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, mStoreList);

        // Posting defers the first load until the list is attached, so the refresh spinner set
        // here is visible while page 0 loads.
        mStoreList.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                loadData();
            }
        });

    }

    private void refresh() {
        // Resetting to -1 makes loadData request page 0, and the refresh flag makes its result
        // replace the list.
        curPage = -1;
        refresh = true;

        loadData();
    }

    private void loadData() {
        AMapLocation amapLocation = App.getLocation();
        // Without a keyword or a cached location no request is made and only the refresh spinner
        // is stopped.
        if (TextUtils.isEmpty(keyWord) || amapLocation == null) {
            mRefreshLayout.setRefreshing(false);
            return;
        }
        LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        mStoreListPresenter.getStoreListByKeyWord(keyWord, latLng, curPage + 1, "");
    }

    @Override
    public void onStoreListResult(StoreListBean stores) {
        hideLoading();
        mStoreListAdapter.loadMoreComplete();
        mRefreshLayout.setRefreshing(false);
        if (refresh) {
            refresh = false;
            mStoreListAdapter.setNewData(stores.getContent());
        } else {
            mStoreListAdapter.addData(stores.getContent());
        }
        // Example: with curPage at -1, a first page that is not last sets curPage to 0, so the
        // next load-more requests page 1. On the last page curPage stays put, load-more is
        // switched off and the no-more footer is shown; removing the footer before adding it keeps
        // it from appearing twice.
        if (stores.isLast()) {
            mStoreListAdapter.setEnableLoadMore(false);
            mStoreListAdapter.removeFooterView(mNoMoreLayout);
            mStoreListAdapter.addFooterView(mNoMoreLayout);
        } else {
            curPage++;
            mStoreListAdapter.setEnableLoadMore(true);
            mStoreListAdapter.removeFooterView(mNoMoreLayout);
        }
    }

    @Override
    public void onError(String errorMsg) {
        // curPage is unchanged here, so the next attempt requests the same page. If a refresh
        // failed, the refresh flag stays true and the next success still replaces the list.
        mRefreshLayout.setRefreshing(false);
        mStoreListAdapter.loadMoreComplete();
        showError(mStoreList, errorMsg);
    }

    @Override
    public void onGetStore(StoreBean storeBean) {

    }

    @Override
    public void onReceiveSuccess(long couponId) {

    }
}
