/*
 * Shows the coupons usable for one store and business type and returns the user's pick to the
 * calling screen through setResult. The store id (sid, default 0) and the business code (biz) come
 * from the launching intent. getCoupon is called once after initView and again on each
 * pull-to-refresh. Each answer replaces the whole list, and there is no paging. "use" returns
 * RESULT_OK with the CouponInfoBean under COUPON_SELECTED_INFO. "no choice" returns RESULT_OK with
 * no data, so the caller can tell the two apart only by the missing extra.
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
import com.gallevik.app.bean.CouponInfoBean;
import com.gallevik.app.bean.CouponListBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.mvp.presenter.ICouponPresenter;
import com.gallevik.app.mvp.presenter.imp.CouponPresenterImp;
import com.gallevik.app.mvp.view.ICouponView;
import com.gallevik.app.widget.CouponRecyclerAdapter;

import java.util.List;

/**
 * 优惠券选择页
 */
public class CouponChoiceActivity extends BaseActivity implements ICouponView {
    public static final String KEY_SID = "sid";
    public static final String KEY_BIZ = "biz";
    public static final String COUPON_SELECTED_INFO = "select_conpon";
    public static final int COUPON_CHOICE_CODE = 0x1111;

    private CouponRecyclerAdapter mCouponListAdapter2;
    private ICouponPresenter mCouponPresenter;
    private RecyclerView mListView;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    public int initContent() {
        return R.layout.activity_coupon;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_coupon_choice;
    }


    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra gives 0, and that 0 is still sent to the presenter.
        final long sid = intent.getLongExtra(KEY_SID, 0);
        final String biz = intent.getStringExtra(KEY_BIZ);

        mCouponPresenter = new CouponPresenterImp(this);
        mCouponListAdapter2 = new CouponRecyclerAdapter(R.layout.coupon_list_item_2);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mListView = (RecyclerView) findViewById(R.id.coupon_list);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mCouponListAdapter2);
        mCouponListAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.use:
                        Intent intent = new Intent();
                        // The cast is needed because the listener receives a raw BaseQuickAdapter;
                        // the item travels in the intent as a Serializable or Parcelable extra.
                        intent.putExtra(COUPON_SELECTED_INFO, (CouponInfoBean)adapter.getItem(position));
                        // The result is set before leaving, so it goes back with this screen when
                        // it closes.
                        setResult(RESULT_OK, intent);
                        onBackPressed();
                        break;
                }
            }
        });
        // The first request is posted so the spinner starts once the list is on screen.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                mCouponPresenter.getCoupon(sid, biz);
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCouponPresenter.getCoupon(sid, biz);
            }
        });

        findViewById(R.id.no_choice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result has no intent, so the caller's data is null, meaning no coupon was
                // chosen.
                setResult(RESULT_OK);
                onBackPressed();
            }
        });
    }

    @Override
    public void onGetCouponList(List<CouponInfoBean> list) {
        // setNewData drops any earlier list, so a refresh never leaves duplicate coupons.
        mRefreshLayout.setRefreshing(false);
        mCouponListAdapter2.setNewData(list);
    }

    @Override
    public void onGetCouponList(CouponListBean list) {

    }

    @Override
    public void onError(String msg) {
        // Only the spinner needs resetting here, since this screen has no load-more state.
        mRefreshLayout.setRefreshing(false);
        showError(msg);
    }

    @Override
    public void onGetStoreByCoupon(StoreListBean storeListBean) {

    }
}
