/*
 * Lists the user's unused coupons page by page and lets each one be used. The list is loaded
 * through ICouponPresenter.getCouponList, and results come back in onGetCouponList(CouponListBean)
 * or onError. The field page holds the index of the last page received, and loadData always asks
 * for page + 1. A pull-to-refresh resets page and sets isRefresh, so the next response replaces
 * the list instead of appending to it. Tapping "use" on a coupon either opens an order screen for
 * its shop's first service or opens CouponStoreActivity to list eligible stores. The footer below
 * the list opens DisableCouponActivity.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CouponInfoBean;
import com.gallevik.app.bean.CouponListBean;
import com.gallevik.app.bean.ServiceItemBean;
import com.gallevik.app.bean.StoreBriefBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.mvp.presenter.ICouponPresenter;
import com.gallevik.app.mvp.presenter.imp.CouponPresenterImp;
import com.gallevik.app.mvp.view.ICouponView;
import com.gallevik.app.widget.CouponRecyclerAdapter;

import java.util.List;

/**
 * 优惠券（我的优惠券）
 */
public class CouponActivity extends BaseActivity implements ICouponView {
    /**
     * Status value sent with every request to select unused coupons; DisableCouponActivity sends
     * "Used" through the same presenter call.
     */
    private final String COUPON_STATUS_UNUSED = "UnUsed";
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mCouponList;
    private CouponRecyclerAdapter mCouponListAdapter2;
    private ICouponPresenter mCouponPresenter;
    private View mFootView;
    /**
     * Index of the last page received, with -1 meaning none yet, so the first request asks for
     * page 0.
     */
    private int page = -1;
    /**
     * Page size sent with every request.
     */
    private int pageNum = 5;
    /**
     * Set by refresh() and cleared by the next successful response, so that one response replaces
     * the adapter data while every other response appends.
     */
    private boolean isRefresh;

    @Override
    public int initContent() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void initTitle() {
        TextView desc = (TextView) findViewById(R.id.function_map);
        desc.setText(R.string.txt_coupon_desc);
        desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instructions page is built on HTTP_HOST.URI and shown in WebActivity;
                // web_title is passed as a string resource id (an int), not as text.
                String url = HTTP_HOST.URI + "html/index.html#/html/mine/coupon/instructions?from=android";
                Intent intent = new Intent(CouponActivity.this, WebActivity.class);
                intent.putExtra("web_url", url);
                intent.putExtra("web_title", R.string.txt_coupon_desc);
                startActivity(intent);
            }
        });
    }

    @Override
    public int setTitleText() {
        return R.string.txt_coupon;
    }

    @Override
    public void initView() {

        mCouponPresenter = new CouponPresenterImp(this);
        mFootView = getLayoutInflater().inflate(R.layout.nomore_enable_coupon_tips, null);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mCouponList = (RecyclerView) findViewById(R.id.coupon_list);
        mCouponListAdapter2 = new CouponRecyclerAdapter(R.layout.coupon_list_item_2);
        mCouponList.setAdapter(mCouponListAdapter2);
        mCouponList.setLayoutManager(new LinearLayoutManager(this));
        // Added once and never removed, so the link to disabled coupons shows below the list
        // whether or not more pages remain.
        mCouponListAdapter2.addFooterView(mFootView);
        mCouponListAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.use:
                        // getItem can return null, and the null check then skips the click.
                        CouponInfoBean info = mCouponListAdapter2.getItem(position);
                        if (info != null) {
                            // The coupon's own flag picks the path: go straight to ordering, or
                            // first choose a store that accepts it.
                            if (info.isCanGoOrder()) {
                                toConfirmOrder(info);
                            } else {
                                Intent intent = new Intent(CouponActivity.this, CouponStoreActivity.class);
                                intent.putExtra(CouponStoreActivity.KEY_COUPON_INFO, info);
                                startActivity(intent);
                            }
                        }
                        break;
                }
            }
        });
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
        mFootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CouponActivity.this, DisableCouponActivity.class);
                startActivity(intent);
            }
        });
        // Posted to the list's message queue, so the spinner and the first request start after
        // initView returns. The first response appends to the still-empty adapter, because
        // isRefresh is false.
        mCouponList.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                loadData();
            }
        });
    }

    private void loadData() {
        // Example: with page = 2 this asks for page 3 of 5 coupons; page itself only changes when
        // a response arrives.
        mCouponPresenter.getCouponList(COUPON_STATUS_UNUSED, page + 1, pageNum);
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
        // Ends both loading indicators and re-enables the pull-to-refresh that load-more disabled,
        // so the user can retry either way.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setEnabled(true);
        mCouponListAdapter2.loadMoreComplete();
        showError(msg);
    }

    @Override
    public void onGetCouponList(CouponListBean listBean) {
        hideLoading();
        mCouponListAdapter2.loadMoreComplete();
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setEnabled(true);
        // isRefresh is cleared here, so only the first response after a refresh replaces the data.
        if (isRefresh) {
            isRefresh = false;
            mCouponListAdapter2.setNewData(listBean.getContent());
        } else {
            mCouponListAdapter2.addData(listBean.getContent());
        }
        // page advances only on a non-last page. Example: page -1 → request 0 → not last → page 0
        // → next load-more requests 1. On the last page page stays unchanged and load-more is
        // switched off until the next refresh.
        if (listBean.isLast()) {
            mCouponListAdapter2.setEnableLoadMore(false);
        } else {
            mCouponListAdapter2.setEnableLoadMore(true);
            page++;
        }
    }

    @Override
    public void onGetStoreByCoupon(StoreListBean storeListBean) {

    }

    /**
     * Orders the first service the coupon's shop supports; it returns without feedback when there
     * is no shop or the shop's support list is null or empty.
     */
    private void toConfirmOrder(CouponInfoBean info) {
        StoreBriefBean store = info.getShopItem();
        if (store == null || store.getSupport() == null || store.getSupport().isEmpty())
            return;
        ServiceItemBean bizItem = store.getSupport().get(0);
        // A service whose code equals "E00" opens AnnualInspectionProxyActivity instead of the
        // confirm-order screen.
        if ("E00".equals(bizItem.getPcode()))
            to(AnnualInspectionProxyActivity.class);
        else {
            // The store is attached to the service item before it goes into the intent, so
            // ConfirmOrderActivity receives both in one extra.
            bizItem.setStoreBrief(store);
            Intent intent = new Intent(this, ConfirmOrderActivity.class);
            intent.putExtra("service_item", bizItem);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
