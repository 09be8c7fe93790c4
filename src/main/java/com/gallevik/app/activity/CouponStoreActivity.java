/*
 * Lists, page by page, the stores where one coupon can be used, using the device's current
 * position. The coupon comes from the intent under KEY_COUPON_INFO, and the position comes from
 * App.getLocation(). If either is missing, initView returns before any view or listener is set up,
 * and nothing loads. loadData sends curPage + 1, the coupon's cert number and the position to
 * getStoreByCoupon. The answer arrives in onGetStoreByCoupon, which either replaces the list after
 * a refresh or appends to it. On the last page it shows a no-more-data footer, and otherwise it
 * moves curPage forward. Tapping a store opens StoreHomePageActivity with the store id and the
 * same coupon.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CouponInfoBean;
import com.gallevik.app.bean.CouponListBean;
import com.gallevik.app.bean.StoreBriefBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.mvp.presenter.ICouponPresenter;
import com.gallevik.app.mvp.presenter.imp.CouponPresenterImp;
import com.gallevik.app.mvp.view.ICouponView;
import com.gallevik.app.widget.RecycleStoreListAdapter;

import java.util.List;

/**
 * 指定“优惠券”商圈
 */
public class CouponStoreActivity extends BaseActivity implements ICouponView {
    public static final String KEY_COUPON_INFO = "coupon_info";
    private RecycleStoreListAdapter mStoreListAdapter;

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Index of the last page received, with -1 meaning none, so the first request asks for page 0.
     */
    private int curPage = -1;
    private ICouponPresenter mCouponPresenter;

    private boolean isRefresh = false;
    private CouponInfoBean mCouponInfo;
    /**
     * Position string in "longitude,latitude" form, built once in initView and sent with every
     * page request.
     */
    private String position;
    /**
     * Footer shown only after the last page has arrived.
     */
    private View mNoMoreLayout;

    @Override
    public int setTitleText() {
        return R.string.txt_coupon_store;
    }

    @Override
    public int initContent() {
        return R.layout.activity_coupon_store;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mCouponInfo = (CouponInfoBean) getIntent().getSerializableExtra(KEY_COUPON_INFO);
        // Without a coupon there is no cert number to ask for, so the screen stays empty.
        if (mCouponInfo == null)
            return;
        mCouponPresenter = new CouponPresenterImp(this);

        AMapLocation amapLocation = App.getLocation();
        // The request needs a position, so without a location the screen only shows the error and
        // stays empty.
        if (amapLocation == null) {
            showError("获取定位异常，请检查定位权限");
            return;
        }

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mNoMoreLayout = getLayoutInflater().inflate(R.layout.layout_no_more_data, null);
        mRecyclerView = (RecyclerView) findViewById(R.id.store_list);
        mStoreListAdapter = new RecycleStoreListAdapter(this, R.layout.store_list_item, R.id.store_distance);
        mRecyclerView.setAdapter(mStoreListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Longitude comes first. Example: longitude 120.5 and latitude 30.25 give "120.5,30.25".
        position = amapLocation.getLongitude() + "," + amapLocation.getLatitude();
        mStoreListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CouponStoreActivity.this, StoreHomePageActivity.class);
                intent.putExtra("sid", mStoreListAdapter.getItem(position).getSid());
                // The coupon is passed on so the store page knows which coupon the user came with.
                intent.putExtra(KEY_COUPON_INFO, mCouponInfo);
                startActivity(intent);
            }
        });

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
        }, mRecyclerView);
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                loadData();
            }
        });
    }

    private void loadData() {
        // Example: curPage = 0 asks for page 1; curPage only changes when a non-last page arrives.
        mCouponPresenter.getStoreByCoupon(curPage + 1, mCouponInfo.getCertNo(), position);
    }

    private void refresh() {
        // Reset to -1 so the next request is page 0, and isRefresh makes its answer replace the
        // list.
        curPage = -1;
        isRefresh = true;
        loadData();
    }


    @Override
    public void onError(String msg) {
        // Also re-enables pull-to-refresh, which a pending load-more had disabled.
        mStoreListAdapter.loadMoreComplete();
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setEnabled(true);
        showError(msg);
    }

    @Override
    public void onGetCouponList(List<CouponInfoBean> list) {

    }

    @Override
    public void onGetCouponList(CouponListBean listBean) {

    }

    @Override
    public void onGetStoreByCoupon(StoreListBean list) {
        hideLoading();
        mStoreListAdapter.loadMoreComplete();
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setEnabled(true);
        mStoreListAdapter.loadMoreComplete();
        mRefreshLayout.setRefreshing(false);
        // isRefresh is cleared here, so only the first answer after a refresh replaces the data.
        if (isRefresh) {
            isRefresh = false;
            mStoreListAdapter.setNewData(list.getContent());
        } else {
            mStoreListAdapter.addData(list.getContent());
        }
        if (list.isLast()) {
            mStoreListAdapter.setEnableLoadMore(false);
            // Removing first keeps a single footer when the last page arrives again after a
            // refresh.
            mStoreListAdapter.removeFooterView(mNoMoreLayout);
            mStoreListAdapter.addFooterView(mNoMoreLayout);
        } else {
            curPage++;
            mStoreListAdapter.setEnableLoadMore(true);
            // Removes the footer if an earlier last page left it there, for example after a
            // refresh restarts paging.
            mStoreListAdapter.removeFooterView(mNoMoreLayout);
        }
    }
}
