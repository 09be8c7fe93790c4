/*
 * Store home page: a slider banner, a header with the store's data and coupons, and a pager
 * holding a service list and a comment list. The store comes either as a serialized "store" extra
 * or, without it, is fetched by id through the presenter, which answers in onGetStore. Both paths
 * end in initPage, which builds the fragments, banner, header and collection bar. The radio group
 * and the pager keep each other in step. A scroll listener fades the title bar in over the
 * banner's height and lets the inner lists scroll only at the bottom. onWindowFocusChanged sizes
 * the pager once and records that banner height. Coupon claims go to the presenter's receive and
 * come back in onReceiveSuccess or onError.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.bean.StoreBean;
import com.gallevik.app.bean.StoreConstant;
import com.gallevik.app.bean.StoreCouponItem;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.fragment.CommentListFragment;
import com.gallevik.app.fragment.ServiceListFragment2;
import com.gallevik.app.mvp.presenter.IStoreListPresenter;
import com.gallevik.app.mvp.presenter.imp.StoreListPresenterImp;
import com.gallevik.app.mvp.view.IStoreListView;
import com.gallevik.app.utils.AMapTools;
import com.gallevik.app.utils.DecimalUtils;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.utils.L;
import com.gallevik.app.utils.ScreenUtils;
import com.gallevik.app.widget.AdvertisementPlayerView;
import com.gallevik.app.widget.FragmentAdapter;
import com.gallevik.app.widget.NavigationAppListDialog;
import com.gallevik.app.widget.PromotionAdapter;
import com.gallevik.app.widget.StoreAllCouponListAdapter;
import com.gallevik.app.widget.StoreCouponDialog;
import com.gallevik.app.widget.TagsGroup;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店详情,门店头部
 */
public class StoreHomePageActivity extends DoCollectionActivity implements View.OnClickListener,IStoreListView {

    /**
     * Set from the intent or in onGetStore; initPage, setData and the click listeners all read it.
     */
    private StoreBean mStoreBean;
    private AdvertisementPlayerView mAdPlayerView;

    private TagsGroup tags;
    /**
     * Class names handed to Fragment.instantiate; they must name the classes that initPage casts
     * the results to.
     */
    private final String FRAGMENT_SERVICE_LIST = "com.gallevik.app.fragment.ServiceListFragment2";
    private final String FRAGMENT_COMMENT_LIST = "com.gallevik.app.fragment.CommentListFragment";

    private ViewPager mViewPager;
    private RadioGroup mRadioGroup;
    private NestedScrollView mScrollView;

    private ServiceListFragment2 mServiceListFragment;
    private CommentListFragment mCommentListFragment;

    private ImageView mCallImg;
    private ViewGroup mGuideGroup;

    private TextView mTitle;
    private ViewGroup mTitleGroup;
    private LinearLayout mTopGroup;

    private ImageView mStoreLevel;
    private TextView mStoreName, mAddress, mStoreStar, mWorkTime, mOpenState,mStoreOrderNum;
    private ListView mDiscountList;
    private TextView mDiscountCount;
    private TextView mStoreType;
    private TextView mDistance;
    private TextView mDiscountTag;
    private TextView mCertTag;


    private NavigationAppListDialog mAppListDialog;
    private StoreCouponDialog mCouponDialog;

    private IStoreListPresenter storeListPresenter;

    private final int REQUEST_NAVIGATION = 3;

    /**
     * Intent extra keys: the id used when no bean is passed, and the serialized bean, which
     * initView reads with the same literal.
     */
    public static final String STORE_TAG_ID = "sid";
    public static final String STORE_TAG = "store";

    @Override
    public int initContent() {
        return R.layout.activity_store;
    }

    /**
     * Guards the one-time sizing in onWindowFocusChanged, done at first focus when the views have
     * been measured.
     */
    private boolean isFixHeight = false;
    /**
     * Banner height that the title fade runs over; it stays 0 until the first focus.
     */
    private int adViewHeight = 0;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !isFixHeight) {
            // Pager height is the screen height minus tabs, status bar and title bar, so each page
            // fills the area under the tabs; e.g. 1920 - (120 + 60 + 150) = 1590 px.
            int h = ScreenUtils.getScreenHeight(this) - (mRadioGroup
                    .getMeasuredHeight() + ScreenUtils.getStatusBarHeight(this) + mTitleGroup.getMeasuredHeight());
            ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();
            lp.height = h;
            mViewPager.requestLayout();

            isFixHeight = true;
            adViewHeight = mAdPlayerView.getMeasuredHeight();
        }
    }

    @Override
    public void initTitle() {
        mTitleGroup = (ViewGroup) findViewById(R.id.title_bar);

        mTitle = (TextView) findViewById(R.id.title_txt);

        // Title bar and title text start fully transparent; the scroll listener raises both as the
        // banner scrolls away.
        mTitleGroup.getBackground().setAlpha(0);
        mTitle.setText(R.string.txt_store_page);
        mTitle.setAlpha(0);
    }

    @Override
    public void initView() {

        mStoreBean = (StoreBean) getIntent().getSerializableExtra("store");
        mAdPlayerView = (AdvertisementPlayerView) findViewById(R.id.advertisement_playerview);

        mTopGroup = (LinearLayout) findViewById(R.id.top_group);
        tags = (TagsGroup) findViewById(R.id.tags_group);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mScrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        mCallImg = (ImageView) findViewById(R.id.contact);
        mGuideGroup = (ViewGroup) findViewById(R.id.guide_group);

        mStoreLevel = (ImageView) findViewById(R.id.store_level);

        mStoreName = (TextView) findViewById(R.id.store_name);
        mStoreStar = (TextView) findViewById(R.id.store_score);
        mStoreOrderNum = (TextView) findViewById(R.id.order_num);
        mAddress = (TextView) findViewById(R.id.store_address);
        mWorkTime = (TextView) findViewById(R.id.open_time);
        mOpenState = (TextView) findViewById(R.id.open_status);
        mDistance = (TextView) findViewById(R.id.distance);
        mStoreType = (TextView) findViewById(R.id.store_type);
        mDiscountList = (ListView) findViewById(R.id.discount_list);
        mDiscountTag = (TextView) findViewById(R.id.tag_discount);
        mCertTag = (TextView) findViewById(R.id.tag_cert);
        mDiscountCount = (TextView) findViewById(R.id.discount_count);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step with swipes: page 0 is the service tab and page 1 the
                // comment tab, matching the fragment order in initPage.
                switch (position) {
                    case 0:
                        mRadioGroup.check(R.id.radio_service);
                        break;
                    case 1:
                        mRadioGroup.check(R.id.radio_comment);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The reverse mapping: checking a tab shows its page.
                switch (checkedId) {
                    case R.id.radio_comment:
                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.radio_service:
                        mViewPager.setCurrentItem(0);
                        break;

                }
            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fragments exist only after initPage, so scrolls before the store data
                // arrives are ignored.
                if (mServiceListFragment == null || mCommentListFragment == null) {
                    return;
                }

                // The inner lists are blocked on every scroll and unblocked only when the outer
                // view is at its very bottom.
                mServiceListFragment.recycleViewScrollEnable(false);
                mCommentListFragment.recycleViewScrollEnable(false);

                // Bottom is reached when scrollY equals content height minus viewport height; e.g.
                // 3000 - 1800 = 1200 px.
                if(scrollY == v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()) {
                    mServiceListFragment.recycleViewScrollEnable(true);
                    mCommentListFragment.recycleViewScrollEnable(true);
                    L.i("底");
                }

                float alpha;
                // Clamped so the fade stops at fully opaque once the banner has scrolled past.
                if (scrollY > adViewHeight) {
                    scrollY = adViewHeight;
                }
                // With a 400 px banner, scrollY 100 gives 0.25 and background alpha 63; scrollY
                // 600 clamps to 400, giving 1 and 255. A negative scrollY uses 1 as the numerator.
                alpha = (float) (scrollY < 0 ? 1 : scrollY) / adViewHeight;
                int alphaReal = (int) (alpha * 255);
                mTitleGroup.getBackground().setAlpha(alphaReal);
                // View.setAlpha 取值范围为 0~1
                mTitle.setAlpha(alpha);
            }
        });

        storeListPresenter = new StoreListPresenterImp(this);
        // Without a bean the store is fetched only for a positive id; otherwise nothing loads and
        // the page stays empty.
        if (mStoreBean == null) {
            long sid = getIntent().getLongExtra(STORE_TAG_ID, 0);
            if (sid > 0) {
                storeListPresenter.getStore(sid);
            }
        } else {
            initPage();
        }


    }

    private void initPage() {

        List<Fragment> fragments = new ArrayList<>();

        Bundle serviceListData = new Bundle();
        // The service fragment gets the whole store bean, while the comment fragment below gets
        // only its id under "sid".
        serviceListData.putSerializable("service_list_data", mStoreBean);

        mServiceListFragment = (ServiceListFragment2) Fragment.instantiate(this, FRAGMENT_SERVICE_LIST, serviceListData);

        Bundle params = new Bundle();
        params.putLong("sid", mStoreBean.getSid());
        mCommentListFragment = (CommentListFragment) Fragment.instantiate(this, FRAGMENT_COMMENT_LIST, params);

        // This list order fixes the page indexes (0 service, 1 comments) used by the tab and pager
        // listeners.
        fragments.add(mServiceListFragment);
        fragments.add(mCommentListFragment);
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));

        // 广告数据
        initBanner();
        setData();

        // The collection bar is built only once the icon bitmap has loaded, and is given an empty
        // address.
        ImageUtils.loadUrl(mStoreBean.getIco(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                initCollectionBar(mStoreBean.getSid(), mStoreBean.getShopName(), "", bitmap, mStoreBean.isCollect());
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

     }


    /**
     * 设置数据
     */
    private void setData() {
        // tags
        String[] storeTag = mStoreBean.getTags();
        // Tags are set only when there is at least one, leaving the group's default state
        // otherwise.
        if (storeTag != null && storeTag.length > 0) {
            tags.setTags(storeTag);
        }

        // 店铺分类
        StoreBean.Classify classify =  mStoreBean.getClassify();
        if(classify != null) {
            mStoreType.setText(classify.getName());
            mStoreType.setBackgroundColor(StoreConstant.STORE_TYPE.get(classify.getId()));
        }

        //店铺名字
        mStoreName.setText(mStoreBean.getShopName());
        //接单数
        mStoreOrderNum.setText(mStoreBean.getOrderNum());
        // 评分
        mStoreStar.setText(mStoreBean.getStar());
        //地址
        mAddress.setText(mStoreBean.getAddr());
        //店铺状态(在营/关闭)
        if (!mStoreBean.isOnline()) {
            mOpenState.setText(R.string.txt_store_close); // 关闭提示
            mOpenState.setBackgroundResource(R.drawable.bg_fill_gray);// 灰色背景
        }

        //店铺等级
        Integer level = mStoreBean.getVip();
        // null or 0 hides the badge, 1 is a star, 2 a diamond and 3 to 5 a crown. Any other value
        // keeps the layout's default image.
        if (level == null || level == 0) {
            mStoreLevel.setVisibility(View.GONE);
        } else if (level == 1) {
            mStoreLevel.setImageResource(R.drawable.level_star);
        } else if (level == 2) {
            mStoreLevel.setImageResource(R.drawable.diamonds);
        } else if (level > 2 && level <= 5) {
            mStoreLevel.setImageResource(R.drawable.crown);
        }

        // 距离目标
        AMapLocation amapLocation = App.getLocation();
        // Distance is shown only when both the user's location and the store's position are known.
        if (amapLocation != null) {
            LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            StoreBean.Position position = mStoreBean.getPosi();
            if (position != null) {
                LatLng storeLatLnt = new LatLng(position.getLatitude(), position.getLongitude());
                int distance = AMapTools.calDistance2(latLng, storeLatLnt);
                String distanceTxt = "";
                // Values over 1000 are divided by 1000 to one decimal place and shown in km, e.g.
                // 2345 becomes about 2.3 km. 1000 and below are shown whole in metres.
                if (distance > 1000) {
                    distanceTxt = DecimalUtils.div(distance, 1000.0, 1) + getString(R.string.txt_unit_km_en);
                } else {
                    distanceTxt = DecimalUtils.format(distance, "0") + getString(R.string.txt_unit_m_en);
                }
                mDistance.setText(distanceTxt);
            }
        }

        // 营业时间
        mWorkTime.setText(mStoreBean.getWorktime());

        mCallImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no phone number an error is shown instead of dialling.
                if (TextUtils.isEmpty(mStoreBean.getPhone())) {
                    showError(v, "phone num is empty");
                } else {
                    doCall(mStoreBean.getPhone());
                }
            }
        });

        mGuideGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreBean.Position posi = mStoreBean.getPosi();
                // Both the user's location and the store's position are needed. The dialog is
                // built once for the store's position and reused on later taps.
                if (App.getLocation() == null || posi == null) {
                    showError(v, R.string.txt_location_tips);
                } else {
                    if (mAppListDialog == null) {
                        LatLng latLng = new LatLng(posi.getLatitude(), posi.getLongitude());
                        mAppListDialog = new NavigationAppListDialog(StoreHomePageActivity.this, latLng);
                    }
                    mAppListDialog.show(true);
                }
            }
        });

        findViewById(R.id.go_store_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail page, passing the store id under the key that
                // StoreDetailActivity reads.
                Intent i = new Intent(StoreHomePageActivity.this,StoreDetailActivity.class);
                i.putExtra(StoreDetailActivity.KEY_SID,mStoreBean.getSid());
                startActivity(i);
            }
        });


        StoreBean.Promotion promotion = mStoreBean.getPromotion();
        // The count and list show the promotion's coupons, while the dialog below is built from
        // the store's own coupon list.
        if (promotion != null && promotion.getCoupons().size() > 0) {
            mDiscountCount.setText(String.format(getString(R.string.txt_discount_count), promotion.getCoupons().size()));
            mDiscountList.setAdapter(new PromotionAdapter(this, promotion.getCoupons(), R.layout.store_discount_item));
            // The whole area, its promotion rows too, opens the coupons the user may claim. A
            // guest logs in first, as for collecting.
            final View.OnClickListener openCoupons = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!App.isLogin()) {
                        toLogin();
                        return;
                    }
                    // Built once with the store's coupons and reused, so received rows stay marked.
                    if (mCouponDialog == null) {
                        mCouponDialog = new StoreCouponDialog(StoreHomePageActivity.this, mStoreBean.getCoupons());
                        mCouponDialog.setOnReceiveClickListener(new StoreAllCouponListAdapter.OnReceiveClickListener() {
                            @Override
                            public void onReceive(StoreCouponItem item) {
                                // The claim is sent by coupon id; success comes back in
                                // onReceiveSuccess, failure in onError.
                                storeListPresenter.receive(item.getCoupon().getId());
                            }
                        });
                    }
                    mCouponDialog.show(true);
                }
            };
            findViewById(R.id.discount_group).setOnClickListener(openCoupons);
            mDiscountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openCoupons.onClick(view);
                }
            });
        } else { // 没有优惠券
            // Without promotion coupons, both the coupon area and the discount tag are hidden.
            findViewById(R.id.discount_group).setVisibility(View.GONE);
            mDiscountTag.setVisibility(View.GONE);
        }

        // The cert tag is hidden when the value is null or 0 and kept for any other value.
        if(mStoreBean.getCert() == null || mStoreBean.getCert() == 0) {
            mCertTag.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化广告
     */
    private void initBanner() {
        List<AdvertisementPlayerView.Slider> sliderList = new ArrayList<>();
        // One banner slide is made per store slider, and only the image is copied.
        for (StoreBean.Slider sliderBean : mStoreBean.getSlider()) {
            AdvertisementPlayerView.Slider slider = new AdvertisementPlayerView.Slider();
            slider.setImage(sliderBean.getImage());
            sliderList.add(slider);
        }
        mAdPlayerView.setSlider(sliderList);
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onStoreListResult(StoreListBean stores) {

    }

    @Override
    public void onReceiveSuccess(long couponId) {
        // Marks the claimed coupon in the dialog. Claims start only from that dialog, so it
        // already exists here.
        mCouponDialog.onReceived(couponId);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // A refused claim, for one, is told here.
        showError(msg);
    }

    @Override
    public void onGetStore(StoreBean storeBean) {
        // The loading indicator is hidden first, then the fetched store goes through the same
        // initPage path as an intent-supplied one.
        hideLoading();
        mStoreBean = storeBean;
        initPage();
    }
}
