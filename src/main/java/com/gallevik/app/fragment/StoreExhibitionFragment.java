/*
 * Hosts a two-page pager that cannot be swiped, with the store list at index 0 and the store map
 * at index 1, kept in step with a checkbox toggle, and loads store data for both pages. Filter
 * changes from FindStoreTabManager and the list page's refresh, load-more and relocation callbacks
 * all lead to initData, which asks the presenter for page curPage + 1 at the last known location.
 * Results return through the IStoreListView callbacks: a refresh replaces both the list and the
 * map data, while any other result is appended to the list only. A store tapped on either page is
 * fetched by id and then opened in StoreHomePageActivity.
 */
package com.gallevik.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.amap.api.maps.model.LatLng;
import com.gallevik.app.R;
import com.gallevik.app.activity.StoreHomePageActivity;
import com.gallevik.app.bean.BizListBean;
import com.gallevik.app.bean.StoreBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.bean.StoreSortItemBean;
import com.gallevik.app.eventbus.FilterStoreEvent;
import com.gallevik.app.mvp.presenter.IStoreListPresenter;
import com.gallevik.app.mvp.presenter.imp.StoreListPresenterImp;
import com.gallevik.app.mvp.view.IStoreListView;
import com.gallevik.app.utils.T;
import com.gallevik.app.widget.ControlSlipViewPager;
import com.gallevik.app.widget.FindStoreTabManager;
import com.gallevik.app.widget.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * page index 0 普通列表模式
 * page index 1 地图模式
 */
public class StoreExhibitionFragment extends BaseFragment implements IStoreListView {

    private StorePatternListFragment mListFragment;
    private StorePatternMapFragment mMapFragment;

    /**
     * Class names passed to Fragment.instantiate in initView, which throws if a name does not
     * resolve to a Fragment class.
     */
    public final String FRAGMENT_LIST = "com.gallevik.app.fragment.StorePatternListFragment";
    public final String FRAGMENT_MAP = "com.gallevik.app.fragment.StorePatternMapFragment";

    private ControlSlipViewPager mViewPager;
    private CheckBox mPatternSwitch;
    private List<Fragment> mListPage;
    private FindStoreTabManager mFindStoreTabManager;
    private LinearLayout mConditionLayout;
    private ViewGroup mTitleGroup;
    private IStoreListPresenter storeListPresenter;
    private String cond, sort;
    private LatLng mLocation;
    /**
     * Index of the last page loaded, where -1 means none, so the next request asks for page 0. It
     * is reset to -1 on each refresh or filter change and is advanced only by a non-empty result
     * in onStoreListResult.
     */
    private int curPage = -1;
    /**
     * Set before a request whose result must replace the shown data rather than extend it;
     * onStoreListResult reads it and clears it.
     */
    private boolean isRefresh = false;

    @Override
    public int onCreate() {
        return R.layout.fragment_store_exhibition;
    }

    @Override
    public void initTitle(View view) {
        //标题对位地址栏
        findViewById(R.id.title_position).setVisibility(View.INVISIBLE);
        mTitleGroup = findViewById(R.id.title_searchbar_group);
        mTitleGroup.setBackgroundColor(Color.parseColor("#3C87EE"));
        paddingStateBarHeight(mTitleGroup);
        view.findViewById(R.id.search_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSearch(v);
            }
        });
    }

    @Override
    public void initView(final View view) {
        storeListPresenter = new StoreListPresenterImp(this);
        mPatternSwitch = findViewById(R.id.pattern_switch);
        mListPage = new ArrayList<>();
        mViewPager = findViewById(R.id.view_pager);
        //禁用ViewPager的滑动特性
        mViewPager.setPagingEnabled(false);
        mListFragment = (StorePatternListFragment) Fragment.instantiate(getContext(), FRAGMENT_LIST);
        mMapFragment = (StorePatternMapFragment) Fragment.instantiate(getContext(), FRAGMENT_MAP);
        mListPage.add(mListFragment);
        mListPage.add(mMapFragment);
        // Keeps both pages attached, so the hidden list or map page is not destroyed while the
        // other mode is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), mListPage));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the selected page back onto the switch; setChecked with an unchanged
                // state fires no listener, so this and the switch listener do not call each other
                // in a loop.
                switch (position) {
                    case 0:
                        mPatternSwitch.setChecked(false);
                        break;
                    case 1:
                        mPatternSwitch.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //设置显示模式切换
        mPatternSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mViewPager.setCurrentItem(1);
                } else {
                    mViewPager.setCurrentItem(0);
                }
            }
        });

        //创建筛选记录
        mConditionLayout = findViewById(R.id.cond_layout);
        //注册筛选模块，更新商圈
        mFindStoreTabManager = new FindStoreTabManager(mConditionLayout);
        mFindStoreTabManager.setConditionChange(new FindStoreTabManager.OnConditionChange() {
            @Override
            public void onBizChange(BizListBean.BizItem itemData) {
                // A business-area change restarts paging from page 0 in refresh mode, and the map
                // page is given the same filter so both pages agree.
                mListFragment.scrollToTop();
                curPage = -1;
                isRefresh = true;
                cond = itemData.getId();
                mMapFragment.setCond(cond);
                initData();
            }

            @Override
            public void onSortChange(StoreSortItemBean item) {
                mListFragment.scrollToTop();
                curPage = -1;
                isRefresh = true;
                // Same reset as onBizChange, but for the sort key, which the map page also
                // receives.
                sort = item.getId();
                mMapFragment.setSort(sort);
                initData();
            }
        });

        mListFragment.setOnLoadDataListener(new StorePatternListFragment.OnLoadDataListener() {
            @Override
            public void loadMore() {
                initData();
            }

            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void loadStore(long sid) {
                showLoading();
                storeListPresenter.getStore(sid);
            }

            // Stores the new coordinates before refreshing, because initData reads mLocation and
            // requests nothing while it is null.
            @Override
            public void relocation(LatLng latLng) {
                mLocation = latLng;
                refreshData();
            }
        });
        mMapFragment.setOnLoadDataListener(new StorePatternMapFragment.OnLoadDataListener() {
            @Override
            public void loadStore(long sid) {
                showLoading();
                storeListPresenter.getStore(sid);
            }
        });

        //注册点击商圈
        EventBus.getDefault().register(this);

    }

    /**
     * Requests the page after curPage. For example, after two non-empty pages curPage is 1, so the
     * call asks for page 2. Without a location no request is made: the list's refresh indicator is
     * stopped and a hint toast is shown instead.
     */
    private void initData() {
        if (mLocation != null) {
            showLoading();
            storeListPresenter.getStoreList(mLocation, curPage + 1, cond, sort);
        } else {
            mListFragment.refreshComplete();
            T.showShort(getContext(), getString(R.string.txt_location_tips_2));
        }
    }

    private void refreshData() {
        curPage = -1;
        isRefresh = true;
        initData();
    }

    /**
     * Forwards the event's biz code to the tab manager on the main thread, as if that business
     * area had been picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterStoreEvent bizEvent) {
        mFindStoreTabManager.performItemClick(bizEvent.getBizCode());
    }

    @Override
    public void onStoreListResult(StoreListBean storeList) {
        // Saved because isRefresh is cleared below, and the final step still needs to know whether
        // an empty page came from a refresh.
        boolean wasRefresh = isRefresh;
        if (isRefresh) {
            mListFragment.refreshData(storeList.getContent());
            mMapFragment.setData(storeList.getContent());
            isRefresh = false;
        } else {
            mListFragment.appendData(storeList.getContent());
        }
        // The empty placeholder is shown only when the first page has no elements; an empty later
        // page keeps the rows already loaded.
        if (storeList.isFirst() && storeList.getNumberOfElements() < 1) {
            mListFragment.setDisplayEmptyGroup(true);
        } else {
            mListFragment.setDisplayEmptyGroup(false);
        }
        hideLoading();
        // Starting from curPage -1, a refresh returning 10 stores sets curPage to 0. A later
        // load-more that returns nothing leaves curPage at 0 and shows the "no more" toast, while
        // an empty refresh stays silent.
        if (storeList.getContent().size() > 0) {
            curPage++;
        } else if (!wasRefresh) {
            T.showShort(getContext(), "没有更多了~");
        }
    }

    /**
     * Routes the mode change through the checkbox so that its listener moves the pager.
     */
    public void switchPattern(boolean showMap) {
        mPatternSwitch.setChecked(showMap);
    }

    @Override
    public void onError(String errorMsg) {
        // Stops the list's refresh indicator so the pull gesture does not stay stuck after a
        // failed request.
        mListFragment.refreshComplete();
        showError(mViewPager, errorMsg);
        hideLoading();
    }

    @Override
    public void onReceiveSuccess(long couponId) {
    }

    @Override
    public void onGetStore(StoreBean storeBean) {
        // Opens the store home page with the fetched store under the "store" extra key.
        Intent intent = new Intent(getContext(), StoreHomePageActivity.class);
        intent.putExtra("store", storeBean);
        startActivity(intent);
        hideLoading();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of initView.
        EventBus.getDefault().unregister(this);
        if (mFindStoreTabManager != null) {
            mFindStoreTabManager.onDestroy();
        }
    }
}
