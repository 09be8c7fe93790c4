/*
 * Shows a paged, pull-to-refresh list of stores around a location, with drop-downs that set the
 * category (cond) and sort order, and opens a store's page when a row is tapped. Each list request
 * passes the current point, page curPage + 1, cond and sort to the presenter, which answers
 * through onStoreListResult, onGetStore or onError. Every change of criteria sets curPage to -1
 * and isRefresh to true before the request, so page 0 comes back and replaces the list; a
 * non-empty result then advances curPage so load-more asks for the next page. EventBus delivers
 * new automatic location fixes and category filters; a map screen can supply a manual point.
 */
package com.gallevik.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.activity.HomeActivity;
import com.gallevik.app.activity.StoreHomePageActivity;
import com.gallevik.app.bean.BizListBean;
import com.gallevik.app.bean.FreeRescueType;
import com.gallevik.app.bean.StoreBean;
import com.gallevik.app.bean.StoreBriefBean;
import com.gallevik.app.bean.StoreConstant;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.bean.StoreSortItemBean;
import com.gallevik.app.eventbus.FilterStoreEvent;
import com.gallevik.app.mvp.presenter.IStoreListPresenter;
import com.gallevik.app.mvp.presenter.imp.StoreListPresenterImp;
import com.gallevik.app.mvp.view.IStoreListView;
import com.gallevik.app.utils.DecimalUtils;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.utils.L;
import com.gallevik.app.utils.T;
import com.gallevik.app.widget.BaseStoreRecyclerAdapter;
import com.gallevik.app.widget.ClassificationListPopWindow;
import com.gallevik.app.widget.FiltratePopWindow;
import com.gallevik.app.widget.ListPopWindow;
import com.gallevik.app.widget.SpringRecycleView;
import com.gallevik.app.widget.SupportAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the click listener for the filter bar and as the view the store list presenter
 * reports back to.
 */
public class FindStoreFragment extends BaseFragment implements View.OnClickListener, IStoreListView {

    private ViewGroup mTitleGroup;
    private TextView mBizAddress;
    private TextView mLocationMode;

    private TextView mBizList;
    private TextView mFiltrate;
    private TextView mStoreSort;

    private ClassificationListPopWindow classificationListPopWindow;
    private FiltratePopWindow filtratePopWindow;

    private SpringRecycleView mStoreList;
    private StoreRecycleListAdapter mStoreRecycleListAdapter;

    /**
     * Point used for the most recent list request, taken either from the app's last fix or from a
     * manually picked address; null until one of those has been set.
     */
    private LatLng mLocation;
    private ListPopWindow<StoreSortItemBean> mSortListPopWindow;

    /**
     * Category filter, set from the classification window or a FilterStoreEvent; sort holds the id
     * of the chosen sort item. Both are null until first chosen.
     */
    private String cond;
    private String sort;

    /**
     * Index of the last page that came back with content; -1 means nothing is loaded yet, so the
     * next request asks for page 0.
     */
    private int curPage = -1;

    private final int LOCATION_MODE_AUTO = 0;
    private final int LOCATION_MODE_MANUAL = 1;

    /**
     * Tells onStoreListResult to replace the list instead of appending to it; it is cleared only
     * after a result has been applied.
     */
    private boolean isRefresh = false;

    /**
     * While true, initData keeps mLocation as picked on the map instead of overwriting it with the
     * app's fix; an automatic location event clears it.
     */
    private boolean isManualLocation = false;

    private IStoreListPresenter storeListPresenter;

    /**
     * Counts requests sent through initData; it is only written to the log.
     */
    int locationTimes = 0;

    @Override
    public int onCreate() {
        return R.layout.fragment_store;
    }

    @Override
    public void initTitle(View view) {

        findViewById(R.id.title_position).setVisibility(View.INVISIBLE);
        mTitleGroup = (ViewGroup) findViewById(R.id.title_searchbar_group);
        mTitleGroup.setBackgroundColor(Color.parseColor("#3C87EE"));

        paddingStateBarHeight(mTitleGroup);

        ImageView locationIcon = (ImageView) findViewById(R.id.title_msg);

        locationIcon.setImageResource(R.drawable.map2);

        locationIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands the map screen the current category, sort and request point, so mLocation
                // may still be null if no request has been made.
                toFindStoreMap(cond ,sort ,mLocation);

            }
        });

        findViewById(R.id.specified_location).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                toLocationMap();

            }
        });

    }

    @Override
    public void initView(View view) {

        mBizList = (TextView) findViewById(R.id.show_cond);
        mLocationMode = (TextView) findViewById(R.id.location_mode);
        mBizAddress = (TextView) findViewById(R.id.biz_address);
        mStoreSort = (TextView) findViewById(R.id.store_sort);

        classificationListPopWindow = new ClassificationListPopWindow(getContext());
        filtratePopWindow = new FiltratePopWindow(getContext());

        mFiltrate = (TextView) findViewById(R.id.show_filtrate);
        mStoreList = (SpringRecycleView) findViewById(R.id.store_list);
        mStoreRecycleListAdapter = new StoreRecycleListAdapter(getContext());
        mStoreList.setAdapter(mStoreRecycleListAdapter);
        mStoreList.setDefaultLayoutManage();

        mFiltrate.setOnClickListener(this);
        mBizList.setOnClickListener(this);
        mStoreSort.setOnClickListener(this);
        initSearchGroup();

        findViewById(R.id.reset_location).setOnClickListener(this);
        // Created before the listeners below, which call it when a row is tapped or the list is
        // pulled.
        storeListPresenter = new StoreListPresenterImp(this);

        mStoreRecycleListAdapter.setOnItemClickListener(new BaseStoreRecyclerAdapter.OnItemClickListener<StoreBriefBean>() {
            @Override
            public void onItemClick(StoreBriefBean item) {

                // The loading view stays up until onGetStore or onError hides it.
                showLoading();
                storeListPresenter.getStore(item.getSid());

            }
        });

        mStoreList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

                // Resetting the page makes initData request page 0, and isRefresh makes that
                // result replace the rows already shown.
                curPage = -1;
                isRefresh = true;

                initData();
            }

            @Override
            public void onLoadmore() {
                // curPage is left as is, so the request is for curPage + 1, the page after the
                // last one that had content.
                initData();
            }
        });

        classificationListPopWindow.setOnItemClickListener(new ClassificationListPopWindow.OnItemClickListener() {
            @Override
            public void onItemClick(BizListBean.BizItem itemData) {

                // The list is about to be replaced by page 0 of the new category, so it is
                // scrolled back to its start.
                mStoreList.scrollToTop();

                curPage = -1;
                isRefresh = true;

                cond = itemData.getId();

                mBizList.setText(itemData.getName());

                initData();
            }
        });

        // Runs after mLocationMode has been found, so the label is set here; setLocationMode
        // itself skips the call while the view is still null.
        setLocationMode(LOCATION_MODE_AUTO);

        initSortPop();

        //M : register for EventBus events
        EventBus.getDefault().register(this);

    }

    @Override
    public void loadData() {

        initData();

    }

    /**
     * Sends one list request with the current criteria, or only shows a toast when there is
     * neither a manual point nor a fix from App.getLocation().
     */
    private void initData(){

        AMapLocation amap = App.getLocation();

        if (isManualLocation || amap != null) {

            // Unless a point was picked manually, every call resets mLocation to the app's last
            // fix. That point is used for the request, for paging and for the map button.
            if (!isManualLocation) {
                mLocation = new LatLng(amap.getLatitude(), amap.getLongitude());
            }

            // Example: after page 0 has loaded, curPage is 0, so a load-more asks for page 1;
            // after any reset curPage is -1 and page 0 is asked for.
            storeListPresenter.getStoreList(mLocation, curPage + 1, cond, sort);

            locationTimes ++ ;

            L.e("location times : " + locationTimes);

        }else{

            // No request is sent on this path, so curPage and isRefresh keep whatever values the
            // caller set.
            T.showShort(getContext(), getString(R.string.txt_location_tips_2));

        }

    }

    private void refresh() {

        curPage = -1;
        cond = "";
        sort = "";
        isRefresh = true;

        initData();

    }

    /**
     * Only changes the label text; values other than the two mode constants leave it unchanged.
     */
    private void setLocationMode(int mode) {

        if (mLocationMode != null)
            switch (mode) {

                case LOCATION_MODE_AUTO:

                    mLocationMode.setText(R.string.txt_auto);

                    break;

                case LOCATION_MODE_MANUAL:

                    mLocationMode.setText(R.string.txt_manual);

                    break;

                default:

                    break;

            }

    }

    //M : EventBus receive
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AMapLocation location) {

        // Hidden again by onStoreListResult or onError once the request below returns.
        showLoading();

        if (mBizAddress != null)
            mBizAddress.setText(location.getAddress());

        curPage = -1;
        // Clearing the manual flag makes initData read the point from App.getLocation(), not from
        // the location object passed to this method.
        isManualLocation = false;
        setLocationMode(LOCATION_MODE_AUTO);
        isRefresh = true;
        initData();

    }

    //M : EventBus receive
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterStoreEvent bizEvent) {

        // Only the category changes; sort and the location mode stay as they were, while the page
        // is reset so the filtered list starts again at page 0.
        cond = bizEvent.getBizCode();
        curPage = -1;
        isRefresh = true;

        mBizList.setText(bizEvent.getBizName());

        initData();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Asks the host to start locating again; when the fragment is hosted by any other
            // activity the click does nothing.
            case R.id.reset_location:{

                Activity activity = getActivity();

                if (activity instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) activity;

                    homeActivity.startLocation();
                }

                break;
            }

            case R.id.show_cond:

                // Hide Filtrate-PopWindow and Sort-PopWindow
                if (filtratePopWindow != null && filtratePopWindow.isShowing()) {
                    filtratePopWindow.dismiss();
                }
                if (mSortListPopWindow != null && mSortListPopWindow.isShowing()) {
                    mSortListPopWindow.dismiss();
                }

                // Show Classification-PopWindow
                classificationListPopWindow.showAsDropDown(v);

                break;
            case R.id.show_filtrate:

                // Hide Classification-PopWindow
                if (classificationListPopWindow != null && classificationListPopWindow.isShowing()) {
                    classificationListPopWindow.dismiss();
                }

                // Show Filtrate-PopWindow
                filtratePopWindow.showAsDropDown(v);

                break;
            case R.id.store_sort:

                // Hide Classification-PopWindow
                if (classificationListPopWindow != null && classificationListPopWindow.isShowing()) {
                    classificationListPopWindow.dismiss();
                }

                // Show Sort-PopWindow
                mSortListPopWindow.showAsDropDown(v);

                break;
            default:

                break;

        }

    }

    /**
     * Builds the sort drop-down from two fixed items whose ids become the sort parameter; the
     * first has an empty id.
     */
    private void initSortPop() {

        List<StoreSortItemBean> items = new ArrayList<>();

        StoreSortItemBean sortItemBean1 = new StoreSortItemBean();
        sortItemBean1.setId("");
        sortItemBean1.setItem("默认排序");
        items.add(sortItemBean1);

        StoreSortItemBean sortItemBean = new StoreSortItemBean();
        sortItemBean.setId("distance");
        sortItemBean.setItem("距离优先");
        items.add(sortItemBean);

        mSortListPopWindow = new ListPopWindow<>(getContext(), items);
        mSortListPopWindow.setOnItemClickListener(new ListPopWindow.OnPopItemClickListener<StoreSortItemBean>() {
            @Override
            public void onClick(int position, long id, View view, StoreSortItemBean item) {

                sort = item.getId();
                curPage = -1;
                isRefresh = true;

                mStoreSort.setText(item.getItem());

                // loadData goes straight to initData, which sends the request with the new sort
                // and page 0.
                loadData();

            }
        });

    }

    /**
     * Dismissing the pop windows keeps them from staying attached to a destroyed view, and
     * unregistering stops EventBus from delivering events to this fragment afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (filtratePopWindow != null) {
            filtratePopWindow.dismiss();
            filtratePopWindow = null;
        }

        if (classificationListPopWindow != null) {
            classificationListPopWindow.dismiss();
            classificationListPopWindow = null;
        }

        if (mSortListPopWindow != null) {
            mSortListPopWindow.dismiss();
        }

        //M : EventBus unregister
        EventBus.getDefault().unregister(this);

    }

    /**
     * Applies one page: it stops the loading and pull indicators, replaces or appends rows
     * according to isRefresh, toggles the empty view, and advances the page counter.
     */
    @Override
    public void onStoreListResult(StoreListBean storeList) {

        hideLoading();
        mStoreList.refreshComplete();

        if (isRefresh) {

            mStoreRecycleListAdapter.update(storeList.getContent());
            isRefresh = false;
        } else {

            mStoreRecycleListAdapter.append(storeList.getContent());
        }

        // The empty view appears only when the first page has no elements; an empty later page
        // leaves the rows already shown in place.
        if (storeList.isFirst() && storeList.getNumberOfElements() < 1) {
            mStoreList.displayEmptyGroup(true);
        } else {
            mStoreList.displayEmptyGroup(false);
        }

        // Example: with curPage at 2, an empty page 3 leaves curPage at 2, so the next load-more
        // asks for page 3 again.
        if (storeList.getContent().size() > 0) {
            curPage++;
        }

        loadFinish();
        hideLoading();

    }

    /**
     * isRefresh is left unchanged here, so after a failed reset the next successful result still
     * replaces the list.
     */
    @Override
    public void onError(String errorMsg) {
        hideLoading();
        mStoreList.refreshComplete();
        showError(mBizAddress, errorMsg);
    }

    @Override
    public void onReceiveSuccess(long couponId) {

    }

    /**
     * Opens the store's home page, passing the full store bean as the "store" extra.
     */
    @Override
    public void onGetStore(StoreBean storeBean) {

        hideLoading();

        Intent intent = new Intent(getContext(), StoreHomePageActivity.class);

        intent.putExtra("store", storeBean);
        startActivity(intent);

    }

    /**
     * Handles the address picked on the location map; any other request code, or a cancelled
     * result, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == LOCATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            PoiItem location = data.getParcelableExtra("selectAddress");

            // With no address in the result the mode, point and list all stay as they were.
            if (location == null) return;

            mBizAddress.setText(location.getTitle());

            setLocationMode(LOCATION_MODE_MANUAL);

            isManualLocation = true;
            // The picked point replaces mLocation and, with isManualLocation set, later load-more
            // and refresh calls keep using it.
            mLocation = new LatLng(location.getLatLonPoint().getLatitude(), location.getLatLonPoint().getLongitude());

            curPage = -1;
            isRefresh = true;

            // The request is made directly with the point picked here.
            storeListPresenter.getStoreList(mLocation, curPage + 1, cond, sort);

        }

    }

    /**
     * Fills each store row from a StoreBriefBean; because holders are reused, each field is set or
     * cleared on every bind.
     */
    class StoreRecycleListAdapter extends BaseStoreRecyclerAdapter<StoreBriefBean> {

        private String mTxtUnitKM;
        private String mTxtUnitM;

        public StoreRecycleListAdapter(Context mContext) {
            super(mContext);

            // Unit suffixes are read once here instead of on every bind.
            mTxtUnitKM = mContext.getString(R.string.txt_unit_km_en);
            mTxtUnitM = mContext.getString(R.string.txt_unit_m_en);
        }

        @Override
        public void bindData(StoreBriefBean itemData, StoreRecyclerHolder holder) {

            // With no icon URL any pending load is cancelled and the image cleared, so a reused
            // holder does not show the previous store's icon.
            String uri = itemData.getIco();
            if (!TextUtils.isEmpty(uri)) {
                ImageUtils.loader(uri, holder.mStoreIcon);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(holder.mStoreIcon);
                holder.mStoreIcon.setImageDrawable(null);
            }

            String storeName = itemData.getShopName();
            holder.mStoreName.setText(storeName);

            String storeAddress = itemData.getAddr();
            holder.mStoreAddress.setText(storeAddress);

            float star = itemData.getStar();
            holder.mScore.setText(String.valueOf(star));

            String orderNum = itemData.getOrderNum();
            holder.mOrderNum.setText(orderNum);

            String storeDistance = itemData.getDistance();

            if (!TextUtils.isEmpty(storeDistance)) {
                // Values above 1000 are divided by 1000 with one decimal place and given the km
                // suffix; anything up to 1000 is formatted with pattern "0" and the m suffix.
                // Example: "1000" is shown in meters, "1500" goes through the km branch.
                final double distance = Double.parseDouble(storeDistance);
                String distanceTxt = "";
                if (distance > 1000) {
                    distanceTxt = String.valueOf(DecimalUtils.div(distance, 1000, 1)) + mTxtUnitKM;
                } else {
                    distanceTxt = DecimalUtils.format(distance, "0") + mTxtUnitM;
                }

                holder.mStoreDistance.setText(distanceTxt);
            } else {
                holder.mStoreDistance.setText("");
            }

            // A null or zero certification value hides the badge.
            if(itemData.getCert() != null && itemData.getCert() != 0){
                holder.mAuthIcon.setVisibility(View.VISIBLE);
            }else {
                holder.mAuthIcon.setVisibility(View.GONE);
            }

            if(itemData.isDiscount()){
                holder.mDiscountIcon.setVisibility(View.VISIBLE);
            }else {
                holder.mDiscountIcon.setVisibility(View.GONE);
            }


            Integer level = itemData.getVip();
            ImageView levelIcon = holder.mLevelIcon;

            // A null level counts as 0. Values below 0 or above 5 leave the icon as this holder
            // last had it.
            if (level == null || level == 0) {
                levelIcon.setVisibility(View.GONE);
            } else if (level == 1) {

                levelIcon.setImageResource(R.drawable.level_star);
                levelIcon.setVisibility(View.VISIBLE);
            } else if (level == 2) {

                levelIcon.setImageResource(R.drawable.diamonds);
                levelIcon.setVisibility(View.VISIBLE);
            } else if (level > 2 && level <= 5) {

                levelIcon.setImageResource(R.drawable.crown);
                levelIcon.setVisibility(View.VISIBLE);
            }

            StoreBriefBean.Classify classify = itemData.getClassify();

            if(classify != null){

                String storeType = classify.getName();
                TextView typeView = holder.mStoreType;

                typeView.setText(storeType);

                // The label's background comes from the STORE_TYPE color map, looked up by the
                // category id.
                typeView.setBackgroundColor(StoreConstant.STORE_TYPE.get(classify.getId()));

            }else {

                holder.mStoreType.setText("");
                // Without a category the label is cleared and painted white, so a reused holder
                // drops the previous store's type.
                holder.mStoreType.setBackgroundColor(Color.WHITE);
            }

            FreeRescueType freeRescueType = itemData.getRescue();
            if(freeRescueType != null){
                holder.mFreeRescueTag.setValue(freeRescueType);
            } else {
                holder.mFreeRescueTag.setVisibility(View.INVISIBLE);
            }

            holder.mTagsGroup.setTags(itemData.getTags());

            // A new support adapter is made for each bind, and any old footer is removed first, so
            // a reused holder never collects more than one "more" footer.
            SupportAdapter supportAdapter = new SupportAdapter(FindStoreFragment.this.getContext() ,R.layout.store_list_support_item ,itemData);
            holder.mSupportGroup.setAdapter(supportAdapter);
            holder.mSupportGroup.removeFooterView();

            boolean isMore = itemData.isSupportMoreThenThree();

            if(isMore) {
                View moreService = LayoutInflater.from(FindStoreFragment.this.getContext()).inflate(R.layout.text_more_service, null, false);
                holder.mSupportGroup.addFooterView(moreService);
            }
        }

    }

}
