/*
 * Lists the user's used coupons page by page, with the same paging scheme as CouponActivity but
 * with status "Used", a different adapter and no item actions. page is the index of the last page
 * received, and loadData asks for page + 1. A pull-to-refresh resets page to -1 and sets
 * isRefresh, so the next response replaces the list instead of appending. When the last page
 * arrives, load-more is switched off and a no-more-data footer is added. It is removed again when
 * more pages exist.
 */
package com.gallevik.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CouponInfoBean;
import com.gallevik.app.bean.CouponListBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.mvp.presenter.ICouponPresenter;
import com.gallevik.app.mvp.presenter.imp.CouponPresenterImp;
import com.gallevik.app.mvp.view.ICouponView;
import com.gallevik.app.widget.CouponDisableRecyclerAdapter;

import java.util.List;

/**
 * 不可用的优惠券列表
 */
public class DisableCouponActivity extends BaseActivity implements ICouponView {
    /**
     * Status value sent to the presenter to select used coupons.
     */
    private final String COUPON_STATUS_USED = "Used";
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mCouponList;
    private CouponDisableRecyclerAdapter mCouponListAdapter2;
    private ICouponPresenter mCouponPresenter;
    /**
     * Last page received, starting at -1 so the first request is page 0.
     */
    private int page = -1;
    private int pageNum = 5;
    /**
     * True only between refresh() and the next successful response.
     */
    private boolean isRefresh;
    private View mFootView;

    @Override
    public int initContent() {
        return R.layout.activity_disable_coupon;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_disable_coupon;
    }

    @Override
    public void initView() {
        mCouponPresenter = new CouponPresenterImp(this);
        mCouponList = (RecyclerView) findViewById(R.id.coupon_list);

        // Inflated with no parent; it is added as a footer only once the last page arrives.
        mFootView = getLayoutInflater().inflate(R.layout.layout_no_more_data, null);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mCouponList = (RecyclerView) findViewById(R.id.coupon_list);
        mCouponListAdapter2 = new CouponDisableRecyclerAdapter(R.layout.coupon_disable_list_item_2);
        mCouponList.setAdapter(mCouponListAdapter2);
        mCouponList.setLayoutManager(new LinearLayoutManager(this));


        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mCouponListAdapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No refresh while a page loads, so its result can't land in a refreshed list.
                mRefreshLayout.setEnabled(false);
                loadData();
            }
        }, mCouponList);

        // Posted so the spinner and the first request start after initView returns; that first
        // answer appends to the empty adapter.
        mCouponList.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                loadData();
            }
        });
    }

    private void loadData() {
        // Example: page -1 asks for page 0 of 5 coupons.
        mCouponPresenter.getCouponList(COUPON_STATUS_USED, page + 1, pageNum);
    }

    private void refresh() {
        // -1 makes loadData request page 0 again.
        page = -1;
        isRefresh = true;
        loadData();
    }

    @Override
    public void onGetCouponList(List<CouponInfoBean> list) {

    }

    @Override
    public void onError(String msg) {
        // Ends both loading indicators and re-enables refresh, so the user can retry.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setEnabled(true);
        mCouponListAdapter2.loadMoreComplete();
        showError(msg);
    }

    @Override
    public void onGetCouponList(CouponListBean listBean) {
        mCouponListAdapter2.loadMoreComplete();
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setEnabled(true);
        // Only the first response after a refresh replaces the data, and every later one appends.
        if (isRefresh) {
            isRefresh = false;
            mCouponListAdapter2.setNewData(listBean.getContent());
        } else {
            mCouponListAdapter2.addData(listBean.getContent());
        }
        if (listBean.isLast()) {
            mCouponListAdapter2.setEnableLoadMore(false);
            // Removing before adding keeps a single footer if the last page arrives again after a
            // refresh.
            mCouponListAdapter2.removeFooterView(mFootView);
            mCouponListAdapter2.addFooterView(mFootView);
        } else {
            mCouponListAdapter2.setEnableLoadMore(true);
            mCouponListAdapter2.removeFooterView(mFootView);
            // page advances only when more pages exist. Example: page 0 is not last → page becomes
            // 0 → the next load-more asks for page 1.
            page++;
        }
    }

    @Override
    public void onGetStoreByCoupon(StoreListBean storeListBean) {

    }
}
