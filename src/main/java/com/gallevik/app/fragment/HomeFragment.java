/*
 * Builds the home screen: a header showing the login or bound-car state, an ad player, a banner,
 * service shortcuts and a list of nearby stores. initView creates the presenters and the model
 * with this fragment as their callback view, wires clicks, and posts the home index request to run
 * after the store list is laid out. It then registers with EventBus. Location, login, car,
 * unread-count and logout events rewrite the header and reload stores until onDestroy unregisters.
 * Most service shortcuts post a FilterStoreEvent and switch HomeActivity to page 1. The violation
 * shortcut goes through the car-remind presenter and returns in onGetCarRemindInfo.
 */
package com.gallevik.app.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.activity.AnnualInspectionProxyActivity;
import com.gallevik.app.activity.CarBrandActivity;
import com.gallevik.app.activity.ConfirmOrderActivity;
import com.gallevik.app.activity.HomeActivity;
import com.gallevik.app.activity.IllegalDetailActivity;
import com.gallevik.app.activity.InsureActivity;
import com.gallevik.app.activity.LoginActivity;
import com.gallevik.app.activity.ReplenishCarInfoActivity;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.bean.CarRemindInfoBean;
import com.gallevik.app.bean.HomeIndexBean;
import com.gallevik.app.bean.ServiceItemBean;
import com.gallevik.app.bean.StoreBean;
import com.gallevik.app.bean.StoreBriefBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.eventbus.FilterStoreEvent;
import com.gallevik.app.eventbus.LoginSuccessEvent;
import com.gallevik.app.eventbus.LogoutEvent;
import com.gallevik.app.eventbus.UnReadMsgEvent;
import com.gallevik.app.mvp.model.IHomeIndexModel;
import com.gallevik.app.mvp.model.imp.HomeIndexModelImp;
import com.gallevik.app.mvp.presenter.ICarRemindPresenter;
import com.gallevik.app.mvp.presenter.IStoreListPresenter;
import com.gallevik.app.mvp.presenter.imp.CarRemindPresenterImp;
import com.gallevik.app.mvp.presenter.imp.StoreListPresenterImp;
import com.gallevik.app.mvp.view.ICarRemindView;
import com.gallevik.app.mvp.view.IHomeIndexView;
import com.gallevik.app.mvp.view.IStoreListView;
import com.gallevik.app.utils.L;
import com.gallevik.app.widget.AdvertisementPlayerView;
import com.gallevik.app.widget.HomeScrollView;
import com.gallevik.app.widget.InvitationDialog;
import com.gallevik.app.widget.RecycleStoreListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as the view for three MVP contracts at once, so onError is shared by the store list, home
 * index and car remind callbacks.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, IStoreListView, IHomeIndexView, ICarRemindView {
    private ICarRemindPresenter mCarRemindPresenter;
    private IStoreListPresenter              mStoreListPresenter;
    private IHomeIndexModel                  mHomeIndexModel;
    private RecycleStoreListAdapter          mStoreListAdapter;
    private RecyclerView                     mStoreListRecycle;
    private ImageView                        mAvatar;
    private TextView                         mUserName;
    private TextView                         mMobile;
    /**
     * Two title bars are swapped by the scroll listener: mTitleGroup2 shows at the top of the
     * page, and mTitleGroup shows once scrolled, with its background alpha tied to scroll
     * distance.
     */
    private View                             mTitleGroup;
    private View                             mTitleGroup2;
    private HomeScrollView                   mScrollPage;
    private TextView                         mToLoginText;
    private AdvertisementPlayerView          mAdPlayer;
    private AdvertisementPlayerView          mBanner;
    private ImageView                        mMsgIcon;
    private ImageView                        mMsgIcon2;
    /**
     * Created lazily on the first positive unread count and then reused, so each icon gets only
     * one badge.
     */
    private QBadgeView                       mMessageBadge;
    private QBadgeView                       mMessageBadge2;
    private InvitationDialog mInvitationDialog;

    @Override
    public int onCreate() {
        return R.layout.fragment_home;
    }

    @Override
    public void onStart() {
        super.onStart();
        L.i(TAG, "call method onStart");
    }

    @Override
    public void initView(View view) {
        // Each presenter and the model receives this fragment, and results come back through the
        // on* callbacks below.
        mCarRemindPresenter = new CarRemindPresenterImp(this);
        mStoreListPresenter = new StoreListPresenterImp(this);
        mHomeIndexModel = new HomeIndexModelImp(this);

        mAvatar = (ImageView) findViewById(R.id.avatar);
        mUserName = (TextView) findViewById(R.id.user_name);
        mMobile = (TextView) findViewById(R.id.mobile);
        mScrollPage = (HomeScrollView) findViewById(R.id.scroll_page);
        mTitleGroup = findViewById(R.id.title_searchbar_group);

        mTitleGroup2 = findViewById(R.id.title_searchbar_group2);
        mAdPlayer = (AdvertisementPlayerView) findViewById(R.id.advertisement_playerview);
        mBanner = (AdvertisementPlayerView) findViewById(R.id.banner);

        mStoreListRecycle = (RecyclerView) findViewById(R.id.store_list_recycle);
        mStoreListAdapter = new RecycleStoreListAdapter(getContext(), R.layout.store_list_item);

        mStoreListRecycle.setAdapter(mStoreListAdapter);
        mStoreListRecycle.setLayoutManager(new LinearLayoutManager(getContext()));

        mScrollPage.setOnPageScrollListener(new HomeScrollView.OnPageScrollListener() {
            // Cached lazily because the ad player has no measured height until layout; the first
            // scroll after layout stores it and later scrolls reuse it.
            int chilViewHeight = 0;

            @Override
            public void onScroll(int scrollY) {
                if (chilViewHeight == 0) {
                    chilViewHeight = mAdPlayer.getMeasuredHeight();
                }
                if (scrollY > 0) {
                    mTitleGroup2.setVisibility(View.GONE);
                    mTitleGroup.setVisibility(View.VISIBLE);
                } else {
                    mTitleGroup2.setVisibility(View.VISIBLE);
                    mTitleGroup.setVisibility(View.GONE);
                }
                // Clamps scrollY into 1..height before the ratio, so the title fades in over
                // exactly the ad player's height. For height 400: scrollY 100 gives alpha 0.25 and
                // 63, scrollY 0 becomes 1 and gives 0, and scrollY 600 becomes 400 and gives 255.
                if (scrollY > chilViewHeight) {
                    scrollY = chilViewHeight;
                } else if (scrollY < 1) {
                    scrollY = 1;
                }
                float alpha = (float) scrollY / (float) chilViewHeight;
                int alphaReal = (int) (255 * alpha);
                mTitleGroup.getBackground().setAlpha(alphaReal);
            }
        });

        mToLoginText = (TextView) findViewById(R.id.to_login_now);

        mToLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
        initSearchGroup();

        findViewById(R.id.car_wash).setOnClickListener(this);
        findViewById(R.id.maintain).setOnClickListener(this);
        findViewById(R.id.repair).setOnClickListener(this);
        findViewById(R.id.cosmetology).setOnClickListener(this);
        findViewById(R.id.inspection).setOnClickListener(this);
        findViewById(R.id.rescue).setOnClickListener(this);
        findViewById(R.id.violation_inquiry).setOnClickListener(this);
        findViewById(R.id.free_help).setOnClickListener(this);
        findViewById(R.id.illegaltoremind).setOnClickListener(this);
        findViewById(R.id.car_insure).setOnClickListener(this);
        findViewById(R.id.more_service).setOnClickListener(this);
        findViewById(R.id.to_map_store).setOnClickListener(this);
        mMsgIcon = (ImageView) findViewById(R.id.title_msg);
        mMsgIcon.setOnClickListener(this);

        mMsgIcon2 = (ImageView) findViewById(R.id.title_msg2);
        mMsgIcon2.setOnClickListener(this);

        // Posting to the list view defers the home index request until the view hierarchy has been
        // attached and laid out.
        mStoreListRecycle.post(new Runnable() {
            @Override
            public void run() {
                mHomeIndexModel.getHomeIndex();
            }
        });

        // Needed for the @Subscribe handlers below to receive anything; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        mAdPlayer.setIndexVisibility(false);

        // 邀请好友
        mInvitationDialog = new InvitationDialog(getContext());
        findViewById(R.id.invitation_group).setOnClickListener(this);
    }

    // 设置滑动广告
    private void setSlider(HomeIndexBean index) {
        // Converts each ad from the home index into a Slider with its image and value and hands
        // the whole list to mBanner, not to mAdPlayer.
        List<AdvertisementPlayerView.Slider> adList = new ArrayList<>();
        for (HomeIndexBean.SlidervosBean bean: index.getAds()) {
            AdvertisementPlayerView.Slider ad = new AdvertisementPlayerView.Slider();
            ad.setImage(bean.getImg());
            ad.setValue(bean.getValue());
            adList.add(ad);
        }
        mBanner.setSlider(adList);
    }

    /**
     * Unlike the private overload, this one fills the top ad player and is reachable from outside
     * the fragment.
     */
    public void setSlider(List<AdvertisementPlayerView.Slider> sliderList) {
        mAdPlayer.setSlider(sliderList);
    }

    @Override
    public void initTitle(View view) {

        // Reads mTitleGroup, which initView assigns, so this relies on initView having run first.
        // Starting at alpha 0 and GONE matches the state the scroll listener gives at scrollY 0.
        mTitleGroup.getBackground().setAlpha(0);
        mTitleGroup.setVisibility(View.GONE);
        paddingStateBarHeight(mTitleGroup);
        paddingStateBarHeight(mTitleGroup2);

        view.findViewById(R.id.search_group2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSearch(v);
            }
        });
    }

    @Override
    public void loadData() {
    }

    /**
     * Broadcasts the service code and name so a store-list subscriber can filter, then moves
     * HomeActivity to page 1. The page switch is skipped when hosted by another activity.
     */
    private void findStore(String biz, String bizName) {
        EventBus.getDefault().post(new FilterStoreEvent(biz, bizName));
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).pageIndex(1);
        }
    }

    /**
     * 响应位置变化
     * @param location 位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AMapLocation location) {
        ((TextView) findViewById(R.id.title_position)).setText(location.getCity());
        ((TextView) findViewById(R.id.title_position2)).setText(location.getCity());
        // Each location update reloads the first page (index 0, size 10) of stores around the new
        // coordinates, with both filter arguments empty.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        mStoreListPresenter.getStoreList(latLng, 0, 10, "", "");
    }

    /**
     * The parameter is a login event. It asks HomeActivity to refresh the unread
     * count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).getUnRead();
        }
    }

    /**
     * 绑定车辆信息变化
     * @param car 车辆信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CarInfoBean car) {
        // A vid of 0 is treated as having no bound car: the header turns into an add-car prompt
        // that opens CarBrandActivity.
        if (car.getVid() == 0) {
            mToLoginText.setText(R.string.txt_add_car);
            mToLoginText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    to(CarBrandActivity.class);
                }
            });
            mAvatar.setImageResource(R.drawable.default_car);
            mMobile.setText(R.string.txt_un_setting);
            mUserName.setText(R.string.txt_no_car);
        } else {
            // setCarInfo fills the header from App.getUserData().getVehicle(), not from the
            // event's car, and it does nothing when not logged in. The header then shows whatever
            // vehicle the app-wide user data holds.
            setCarInfo();
            mToLoginText.setText(R.string.txt_lovecar_mange);
            mToLoginText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).pageIndex(2);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnReadMsgEvent event) {
        // A positive count shows it on both title icons so the badge stays visible whichever title
        // bar is showing. A count of 0 or less only hides badges that already exist.
        if (event.getCount() > 0) {
            if (mMessageBadge == null) {
                mMessageBadge = new QBadgeView(getContext());
                mMessageBadge.setBadgeGravity(Gravity.END | Gravity.TOP).bindTarget(mMsgIcon);
            }

            mMessageBadge.setBadgeNumber(event.getCount());

            if (mMessageBadge2 == null) {
                mMessageBadge2 = new QBadgeView(getContext());
                mMessageBadge2.setBadgeGravity(Gravity.END | Gravity.TOP).bindTarget(mMsgIcon2);
            }

            mMessageBadge2.setBadgeNumber(event.getCount());
        } else {
            if (mMessageBadge != null) {
                mMessageBadge.hide(false);
            }
            if (mMessageBadge2 != null) {
                mMessageBadge2.hide(false);
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        // Restores the login prompt and default header that initView starts with, replacing any
        // add-car or car-management click handler set by the car event.
        mToLoginText.setText(R.string.txt_login_now);
        mToLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
        mAvatar.setImageResource(R.drawable.default_avatar);
        mUserName.setText(R.string.txt_unlogin);
        mMobile.setText(R.string.txt_login_gift);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_insure:
                to(InsureActivity.class);
                break;
            case R.id.car_wash:
                // Each store shortcut passes a fixed service code and display name to findStore;
                // the fixed code is what selects the store category.
                findStore("D00", "洗车");
                break;
            case R.id.maintain:
                findStore("B00", "保养");
                break;
            case R.id.repair:
                findStore("A00", "维修");
                break;
            case R.id.cosmetology:
                findStore("G00", "美容");
                break;
            case R.id.inspection:
                // Annual inspection requires login; otherwise the login screen opens instead.
                if (App.isLogin()) {
                    to(AnnualInspectionProxyActivity.class);
                } else {
                    to(LoginActivity.class);
                }

                break;
            case R.id.rescue:
                findStore("C00", "极速救援");
                break;
            case R.id.violation_inquiry:
                toIllegalDetail();
                break;
            case R.id.free_help:
                findStore("C03", "免费救援");
                break;
            case R.id.illegaltoremind:
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).pageIndex(2);
                }
                break;
            case R.id.more_service:
                // Empty code and name are posted, so the store page gets no specific service.
                findStore("", "");
                break;
            case R.id.title_msg:
                toMessagePage();
                break;
            case R.id.title_msg2:
                toMessagePage();
                break;
            case R.id.to_map_store:
                // The map view of stores opens only once App has a location. Until then a short
                // toast is shown and the page is not switched.
                AMapLocation location = App.getLocation();
                if (location != null) {
                    if (getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).pageIndex(1);
                        ((HomeActivity) getActivity()).switchStoreListPattern(true);
                    }

                } else {
                    com.gallevik.app.utils.T.showShort(getContext(), "正在定位中...");
                }
                break;
            case R.id.invitation_group:
                mInvitationDialog.show();
                break;
            default:break;
        }
    }

    private void toIllegalDetail() {
        // A login and a bound vehicle are needed. The loading indicator shown here is hidden in
        // onGetCarRemindInfo on success or in onError on failure.
        if (App.isLogin()) {
            CarInfoBean carInfo = App.getUserData().getVehicle();
            if (carInfo != null) {
                showLoading();
                mCarRemindPresenter.getCarRemindInfo(carInfo.getVid());
            } else {
                to(CarBrandActivity.class);
                com.gallevik.app.utils.T.showShort(getContext(), "请先添加车辆");
            }
        } else {
            toLogin();
        }
    }

    private void toOrderConfirm() {
        ServiceItemBean serviceItem = new ServiceItemBean();
        serviceItem.setCode("E01");
        serviceItem.setTitle("车务代办");
        serviceItem.setPname("车务代办");
        serviceItem.setName("年审代办");
        serviceItem.setMode("Before");
        StoreBriefBean sbb = new StoreBriefBean();
        sbb.setSid(0);
        sbb.setIco("/static/img/shop/logo/default.png");
        sbb.setShopName("示例服务平台");
        sbb.setDistance("");
        sbb.setAddr("示例市示例软件园");
        sbb.setSettlementLevel(0);
        serviceItem.setStoreBrief(sbb);
        Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
        intent.putExtra("service_item", serviceItem);
        getContext().startActivity(intent);
    }

    private void toMessagePage() {
        // Logged-in users first post a zero unread count, which reaches this fragment's own
        // handler and hides both badges, then open the message page.
        if (!App.isLogin()) {
            toLogin();
        } else {
            EventBus.getDefault().post(new UnReadMsgEvent(0));
            toMessage();

        }
    }

    public void setCarInfo() {
        if (App.isLogin()) {
            // Called only after App.isLogin() passes. The brand and series title is set only when
            // both parts are non-empty; otherwise the previous title stays.
            CarInfoBean car = App.getUserData().getVehicle();
            ImageLoader(car.getImg(), mAvatar);
            if (!TextUtils.isEmpty(car.getBrand()) && !TextUtils.isEmpty(car.getSeriesName())) {
                mUserName.setText(car.getBrand() + car.getSeriesName());
            }
            if (TextUtils.isEmpty(car.getNumber())) {
                mMobile.setText(R.string.txt_un_setting);
            } else {
                mMobile.setText(car.getNumber());
            }
        }
    }

    @Override
    public void onStoreListResult(StoreListBean stores) {
        // Replaces the list contents on every location update and re-sets the item click listener.
        // The click opens the store by its sid.
        mStoreListAdapter.setNewData(stores.getContent());
        mStoreListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreBriefBean store = (StoreBriefBean) adapter.getItem(position);
                toStore(store.getSid());
            }
        });
        // The guard keeps repeated location updates from stacking a second "no more data" footer.
        if (mStoreListAdapter.getFooterLayoutCount() == 0) {
            mStoreListAdapter.addFooterView(getLayoutInflater().inflate(R.layout.layout_no_more_data, null));
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Hides the loading from toIllegalDetail even when the error came from another presenter;
        // showError then displays the message.
        hideLoading();

        showError(errorMsg);

    }

    @Override
    public void onGetStore(StoreBean storeBean) {

    }

    @Override
    public void onReceiveSuccess(long couponId) {

    }

    @Override
    public void onGetHomeIndex(HomeIndexBean indexBean) {
        // Only the ads of the home index are used, and they go to the banner.
        setSlider(indexBean);
    }

    @Override
    public void onGetCarRemindInfo(CarRemindInfoBean info) {
        hideLoading();

        // The vehicle is read again from user data when the result arrives, and its vid is passed
        // to the next screen as "car_id".
        CarInfoBean carInfo = App.getUserData().getVehicle();
        if (carInfo == null) {
            com.gallevik.app.utils.T.showShort(getContext(), "请先添加车辆");
        } else {
            // An illegalCorrect value of 0 or 2 opens the violation detail; any other value opens
            // the screen for completing car info.
            if (info.getIllegalCorrect() == 0 || info.getIllegalCorrect() == 2) {
                Intent intent = new Intent(getActivity(), IllegalDetailActivity.class);
                intent.putExtra("car_id", carInfo.getVid());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ReplenishCarInfoActivity.class);
                intent.putExtra("car_id", carInfo.getVid());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onReplenishSuccess() {

    }
}
