/*
 * Shows the annual-inspection service page for one selected car and drives ordering from it.
 * Initialization picks a car from the intent extra or, failing that, the user's stored vehicle,
 * then starts a chain of presenter callbacks. The status response fills the status area and
 * requests coupons, and a following order check decides whether the bottom area offers a new order
 * or acts on an existing one. The fields mSelectedCarInfo, mBizCode, mCouponId and tempPrice,
 * together with the price tag on mPrice, carry state between these callbacks, the coupon handlers
 * and the submit listener. Child screens return through onActivityResult and restart the status
 * chain.
 */
package com.gallevik.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.AnnualCarOrderInfo;
import com.gallevik.app.bean.AnnualInfo;
import com.gallevik.app.bean.AnnualPayResult;
import com.gallevik.app.bean.AnnualStatusInfo;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.bean.CouponInfoBean;
import com.gallevik.app.bean.CouponListBean;
import com.gallevik.app.bean.OrderInfoBean;
import com.gallevik.app.bean.OrderListBean;
import com.gallevik.app.bean.OrderStepItem;
import com.gallevik.app.bean.PlaceOrderResultBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.bean.WeChatPayBean;
import com.gallevik.app.eventbus.UpdateCarListEvent;
import com.gallevik.app.mvp.presenter.IAnnualPayPresenter;
import com.gallevik.app.mvp.presenter.IAnnualPresenter;
import com.gallevik.app.mvp.presenter.ICouponPresenter;
import com.gallevik.app.mvp.presenter.IMyCarPresenter;
import com.gallevik.app.mvp.presenter.IOrderPresenter;
import com.gallevik.app.mvp.presenter.imp.AnnualPayPresenter;
import com.gallevik.app.mvp.presenter.imp.AnnualPresenterImp;
import com.gallevik.app.mvp.presenter.imp.CouponPresenterImp;
import com.gallevik.app.mvp.presenter.imp.MyCarPresenterImp;
import com.gallevik.app.mvp.presenter.imp.OrderPresenterImp;
import com.gallevik.app.mvp.view.IAnnualPayView;
import com.gallevik.app.mvp.view.IAnnualView;
import com.gallevik.app.mvp.view.ICouponView;
import com.gallevik.app.mvp.view.IMyCarView;
import com.gallevik.app.mvp.view.IOrderView;
import com.gallevik.app.utils.CouponCalcUtils;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.utils.T;
import com.gallevik.app.widget.AnnualPayDialog;
import com.gallevik.app.widget.ControlSlipViewPager;
import com.gallevik.app.widget.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 年审代办
 */
public class AnnualInspectionProxyActivity extends BaseActivity implements View.OnClickListener, IMyCarView, IAnnualView, ICouponView, IAnnualPayView,IOrderView {

    /**
     * Both this and TO_PROCESS_REQUEST_CODE lead to a full status reload in onActivityResult when
     * the child screen returns RESULT_OK.
     */
    public static final int REQUEST_CODE_INPUT = 1;
    public static final int TO_PROCESS_REQUEST_CODE = 2;
    /**
     * Intent extra key for a serializable CarInfoBean; when it is absent, setCarView falls back to
     * the user's stored vehicle.
     */
    public static final String KEY_CAR_INFO = "key_car_info";
    public static final int CHOOSE_CAR_REQUEST = 1297;
    private FrameLayout mContainer;
    private RecyclerView mProcess;
    private ProcessAdapter mProcessAdapter;
    private TabLayout mTabLayout;
    private ControlSlipViewPager mConditionPager;
    private ViewPagerAdapter mViewPagerAdapter;
    private TextView mPrice;
    private TextView mOriginalPrice;
    private Button mCouponEnable;
    private Button mSubmit;
    private ViewGroup mSubmitGroup;
    private HandleEventListener mHandleEventListener;
    private IAnnualPresenter mAnnualPresenter;
    private SwipeRefreshLayout mRefreshLayout;
    private ICouponPresenter mCouponPresenter;
    /**
     * Certificate number of the applied coupon. It is set to the empty string whenever no coupon
     * is in use and is passed as-is to the pay dialog and to prepost.
     */
    private String mCouponId;
    /**
     * Held so setBottomBtn can recompute the discounted price when the coupon list arrived before
     * the base price was known.
     */
    private CouponInfoBean mCoupon;
    /**
     * Business code taken from the status response. The submit listener refuses to proceed while
     * it is empty, and coupon choice and the process page also receive it.
     */
    private String mBizCode;
    private ImageView mCarLog;
    private TextView mCarName;
    private TextView mCarNum;
    private TextView mCarChoose;
    private TextView mToAddCar;
    private Button mBottomButton;
    private IAnnualPayPresenter mAnnualPayPresenter;
    private IOrderPresenter mOrderPresenter;
    private AnnualPayDialog mAnnualPayDialog;
    private IMyCarPresenter mCarPresenter;
    /**
     * Car currently shown. While it is null the status chain is not started and refreshing only
     * clears the indicator.
     */
    private CarInfoBean mSelectedCarInfo;
    /**
     * Amount to pay after any coupon; it is the shop price itself when no coupon applies, and it
     * becomes the price string handed to the pay dialog.
     */
    private double tempPrice;
    /**
     * Latest status response, held so that onAnnualCheckReturn, which arrives later, can build the
     * bottom button from it.
     */
    private AnnualStatusInfo mAnnualStatusInfo;

    @Override
    public int setTitleText() {
        return R.string.txt_annual_inspection_proxy;
    }

    @Override
    public int initContent() {
        return R.layout.activity_annual_inspection_proxy;
    }

    @Override
    public void initTitle() {
        // The title bar's function icon is reused as a call button.
        ImageView phone = (ImageView) findViewById(R.id.function_map);
        phone.setImageResource(R.drawable.circle_hone);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCall("000-0000000");
            }
        });
    }

    @Override
    public void initView() {
        // Each presenter reports back through the view interfaces this activity implements, so the
        // callbacks below continue requests made with these objects.
        mAnnualPresenter = new AnnualPresenterImp(this);
        mCouponPresenter = new CouponPresenterImp(this);
        mAnnualPayPresenter = new AnnualPayPresenter(this);

        mContainer = (FrameLayout) findViewById(R.id.status_container);
        mCarLog = (ImageView) findViewById(R.id.car_icon);
        mCarName = (TextView) findViewById(R.id.car_name);
        mCarNum = (TextView) findViewById(R.id.car_num);
        mCarChoose = (TextView) findViewById(R.id.choose_car);
        mToAddCar = (TextView) findViewById(R.id.to_add_car);
        mBottomButton = (Button) findViewById(R.id.add_car);
        mProcess = (RecyclerView) findViewById(R.id.process);
        mProcess.setLayoutManager(new LinearLayoutManager(this));
        mProcessAdapter = new ProcessAdapter(R.layout.layout_process_item_2);
        mProcess.setAdapter(mProcessAdapter);

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mConditionPager = (ControlSlipViewPager) findViewById(R.id.condition_pager);
        // Paging is switched off on this pager, so its page follows the tab listener below and the
        // tab selection in setStatusGroup.
        mConditionPager.setPagingEnabled(false);

        mPrice = (TextView) findViewById(R.id.price);
        mOriginalPrice = (TextView) findViewById(R.id.original_price);
        // OR-ing keeps the existing paint flags and adds strike-through, so the market price shows
        // crossed out.
        mOriginalPrice.getPaint().setFlags(mOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mCouponEnable = (Button) findViewById(R.id.coupon_enable);

        mSubmit = (Button) findViewById(R.id.handle_now);
        mCarChoose.setOnClickListener(this);
        mToAddCar.setOnClickListener(this);
        mBottomButton.setOnClickListener(this);
        // The submit button gets its own listener object because that object holds the needPay
        // state which the coupon handlers update.
        mHandleEventListener = new HandleEventListener();
        mSubmit.setOnClickListener(mHandleEventListener);
        mCouponEnable.setOnClickListener(this);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mConditionPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Pull-to-refresh reruns the car header and the status chain; with no car selected it only
        // stops the indicator.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setCarInfo();
            }
        });

        mSubmitGroup = (ViewGroup) findViewById(R.id.submit_group);
        mContainer.setOnClickListener(this);
        setCarView();
        conditionPager();
        initProcess();
        // Registered here and unregistered in onDestroy; this is what lets UpdateCarListEvent
        // reach onMessageEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * Picks the car to show, taking the intent extra first and then the user's stored vehicle.
     * With neither, only the add-car prompt is visible. Any exception while reading them is
     * reported as a failure to get car info.
     */
    private void setCarView() {
        try {
            CarInfoBean carInfo = (CarInfoBean) getIntent().getSerializableExtra(KEY_CAR_INFO);
            if(carInfo == null){
                carInfo = App.getUserData().getVehicle();
            }
            if(carInfo != null){
                mSelectedCarInfo = carInfo;
                carInfoVisible(true);
                setCarInfo();
            }else{
                carInfoVisible(false);
            }
        } catch (Exception e) {
            showError("获取车辆信息失败");
        }
    }

    /**
     * Starts the status chain for the selected car and shows the refresh indicator. Whichever
     * callback ends the chain clears it: the order check, the coupon list, a status needing no
     * action, or onError.
     */
    private void getAnnualStatus() {
        if(mSelectedCarInfo == null){
            mRefreshLayout.setRefreshing(false);
        }else{
            mRefreshLayout.setRefreshing(true);
            mAnnualPresenter.annualStatusInfo(mSelectedCarInfo.getVid());
        }
    }

    /**
     * Second step of the chain, called from onGetAnnualStatusInfo, which only runs after a status
     * request was made for a selected car.
     */
    private void checkCarOrderStatus(){
        mAnnualPresenter.annualCheck(mSelectedCarInfo.getVid());
    }

    /**
     * Refreshes the car header and restarts the status chain. An exception from the car fields or
     * the image loading is only printed, and the status request is then skipped.
     */
    private void setCarInfo() {
        if(mSelectedCarInfo == null){
            mRefreshLayout.setRefreshing(false);
        }else{
            try {
                mCarName.setText(mSelectedCarInfo.getBrand() + mSelectedCarInfo.getSeriesName());
                mCarNum.setText(mSelectedCarInfo.getNumber());
                ImageUtils.loader(mSelectedCarInfo.getIco(),mCarLog);
                getAnnualStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggles between the car header and the add-car prompt. Using INVISIBLE rather than GONE
     * keeps the space of the hidden views reserved.
     */
    private void carInfoVisible(boolean hasDefaultCar){
        if(hasDefaultCar){
            mCarLog.setVisibility(View.VISIBLE);
            mCarNum.setVisibility(View.VISIBLE);
            mCarName.setVisibility(View.VISIBLE);
            mCarChoose.setVisibility(View.VISIBLE);
            mToAddCar.setVisibility(View.INVISIBLE);
        }else{
            mCarLog.setVisibility(View.INVISIBLE);
            mCarNum.setVisibility(View.INVISIBLE);
            mCarName.setVisibility(View.INVISIBLE);
            mCarChoose.setVisibility(View.INVISIBLE);
            mToAddCar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the two condition pages in a fixed order: index 0 holds the receive-tag conditions
     * and index 1 the online-detection ones. These are the indexes that setStatusGroup selects by
     * tab.
     */
    private void conditionPager() {
        List<View> views = new ArrayList<>();
        View receiveTagPage = getLayoutInflater().inflate(R.layout.layout_receive_tag_condition, null);
        View onlineDetectionPage = getLayoutInflater().inflate(R.layout.layout_online_detection_condition, null);
        views.add(receiveTagPage);
        views.add(onlineDetectionPage);
        mViewPagerAdapter = new ViewPagerAdapter(views);
        mConditionPager.setAdapter(mViewPagerAdapter);
    }

    /**
     * Fills the static four-step process list. Only the second step has detail text; the other
     * steps leave detail null.
     */
    private void initProcess() {
        List<ProcessItem> items = new ArrayList<>();
        ProcessItem item = new ProcessItem();
        item.setIconRes(R.drawable.icon_order);
        item.setTitle("年审下单");
        item.setDesc("完善车辆信息确认可以办理，用券或付款下单。");
        items.add(item);

        ProcessItem item1 = new ProcessItem();
        item1.setIconRes(R.drawable.icon_send);
        item1.setTitle("准备资料");
        item1.setDesc("请将以下年审代办所需材料备齐：");
        item1.setDetail("1.在保期内的交强险副本原件；\n" +
                "2.若交强险不包含车船税代缴的，需车船税纳税（免）税证明；\n" +
                "3.车辆行驶证原件正副本。");
        items.add(item1);

        ProcessItem item2 = new ProcessItem();
        item2.setIconRes(R.drawable.icon_agency);
        item2.setTitle("代办年审");
        item2.setDesc("代办人员与您联系，自驾车辆前往检测站检测");
        items.add(item2);

        ProcessItem item3 = new ProcessItem();
        item3.setIconRes(R.drawable.icon_complete);
        item3.setTitle("办理完成");
        item3.setDesc("归还车辆，取得年检合格标志等资料");
        items.add(item3);

        mProcessAdapter.addData(items);
    }

    /**
     * When another screen signals a car list change, this screen reloads the list, and onGetList
     * then switches to the first car. The car presenter is created only on first use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCarListEvent event) {
        if (mCarPresenter == null) {
            mCarPresenter = new MyCarPresenterImp(this);
        }
        mCarPresenter.getCarList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of coupon choice leaves the
        // current coupon in place.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Returning from the info page or the process page reloads the status, which may
                // move the page to a different stage.
                case REQUEST_CODE_INPUT:
                case TO_PROCESS_REQUEST_CODE:
                    mRefreshLayout.setRefreshing(true);
                    setCarInfo();
                    break;
               // The chosen car replaces the current one, and setCarInfo restarts the status chain
               // for it. Null data throws inside the try and is only printed.
               case CHOOSE_CAR_REQUEST:
                    try {
                        mSelectedCarInfo = (CarInfoBean) data.getSerializableExtra("car_info");
                        setCarInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case CouponChoiceActivity.COUPON_CHOICE_CODE:
                    // A result without data means no coupon. The coupon is cleared and the price
                    // returns to the shop price kept in the tag. A tag of 150.0 gives tempPrice
                    // 150.0 and needPay true; with no tag yet the price counts as 0 and needPay
                    // becomes false.
                    if(data != null){
                        CouponInfoBean info = (CouponInfoBean) data.getSerializableExtra("select_conpon");
                        setCouponInfo(info);
                    }else{
                        mCouponId = "";
                        mCoupon = null;
                        mCouponEnable.setText("不使用券");
                        if(mPrice.getTag() != null){
                            mPrice.setText("￥"+mPrice.getTag());
                        }
                        double price = mPrice.getTag() == null ? 0 : (double) mPrice.getTag();
                        tempPrice = price;
                        mHandleEventListener.setNeedPay(price != 0.0);
                    }
                    break;
            }
        }
    }

    /**
     * Dispatches clicks from the views wired to this listener in initView; add_car and to_add_car
     * both open car adding. Once setBottomBtn or onAnnualCheckReturn gives the bottom button its
     * own listener, its clicks no longer reach here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.status_container:
                toInputPage();
                break;
            case R.id.add_car:
                toAddCar();
                break;
            case R.id.choose_car:
                toChooseCar();
                break;
            case R.id.to_add_car:
                toAddCar();
                break;
            case R.id.coupon_enable:
                toChoice();
                break;
        }
    }

    /**
     * Opens coupon selection for the current business code. The sid of 0L matches the store id
     * used when setStatusGroup fetches the coupon list.
     */
    private void toChoice() {
        Intent intent = new Intent(this,CouponChoiceActivity.class);
        intent.putExtra("biz",mBizCode);
        intent.putExtra("sid",0L);
        startActivityForResult(intent, CouponChoiceActivity.COUPON_CHOICE_CODE);
    }

    /**
     * Opens the car info page only when a car is selected; a RESULT_OK return from it reloads the
     * status.
     */
    private void toInputPage(){
        if(mSelectedCarInfo != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("car_info",mSelectedCarInfo);
            Intent intent = new Intent(this,AnnualInspectionInfoActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_INPUT);
        }
    }

    private void toAddCar() {
        Intent intent = new Intent(this, CarBrandActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Passes the current car id when a car is selected. The chosen car comes back under
     * CHOOSE_CAR_REQUEST in the car_info extra.
     */
    private void toChooseCar() {
        Intent intent = new Intent(this,CarChoiceActivity.class);
        if(mSelectedCarInfo != null){
            intent.putExtra("car_id",mSelectedCarInfo.getVid());
        }
        startActivityForResult(intent,CHOOSE_CAR_REQUEST);
    }

    @Override
    public void onGetAnnualInfo(AnnualInfo info) {

    }

    /**
     * First status callback. It stores the response for the later order check, rebuilds the status
     * area, then starts the order check.
     */
    @Override
    public void onGetAnnualStatusInfo(AnnualStatusInfo info) {
        mAnnualStatusInfo = info;
        setStatusGroup(info);
        checkCarOrderStatus();
    }

    /**
     * Builds the bottom area when the car has no active order. Intact and handleable: the submit
     * group shows the prices and reapplies any held coupon. Intact but not handleable: a disabled
     * button. Not intact: an enabled button that opens the info page.
     */
    private void setBottomBtn(AnnualStatusInfo info){
        if(info.isIntact()){//材料完整
            if(info.isHandle()){//可以办理
                mSubmitGroup.setVisibility(View.VISIBLE);
                mBottomButton.setVisibility(View.GONE);
                AnnualStatusInfo.Biz biz = info.getBiz();
                if(biz != null){
                    mPrice.setText("￥"+String.valueOf(biz.getShopPrize()));
                    tempPrice = biz.getShopPrize();
                    // The tag keeps the undiscounted shop price, so every coupon change recomputes
                    // from it and not from the displayed text.
                    mPrice.setTag(biz.getShopPrize());
                    mOriginalPrice.setText("￥"+String.valueOf(biz.getMarketPrize()));
                    // A coupon that came before the price is applied to it now.
                    if(mCoupon != null){
                        setCouponInfo(mCoupon);
                    }
                }
            }else{//不可办理
                mSubmitGroup.setVisibility(View.GONE);
                mBottomButton.setVisibility(View.VISIBLE);
                mBottomButton.setEnabled(false);
                mBottomButton.setText("无需办理");
            }
        }else{//材料不完整
            mBottomButton.setEnabled(true);
            mBottomButton.setText("请完善车辆信息");
            // This replaces the listener set in initView, so from then on the button opens the
            // info page instead of car adding.
            mBottomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toInputPage();
                }
            });
            mBottomButton.setVisibility(View.VISIBLE);
            mSubmitGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the status area from the status response. The handleable branch picks the condition
     * tab from the business code, hides the tabs and requests coupons. The other branches show the
     * tabs and stop the refresh indicator. An intact status without biz or biz type leaves the
     * area empty and mBizCode unchanged.
     */
    private void setStatusGroup(AnnualStatusInfo info) {
        mContainer.removeAllViews();
        int remainder = info.getRemainder();//距到期时间
        if (info.isIntact()) {//材料完整
            AnnualStatusInfo.Biz biz = info.getBiz();
            if(biz != null){
                AnnualStatusInfo.BizTypeBean bizType = biz.getBizType();
                if(bizType != null){
                    mBizCode = bizType.getCode();//记录bizCode 方便之后查指定业务或用券
                    if(info.isHandle()){//可以办理
                        // Business code E03 selects the second condition page; any other code
                        // selects the first.
                        if("E03".equals(bizType.getCode())){
                            mTabLayout.getTabAt(1).select();
                        }else{
                            mTabLayout.getTabAt(0).select();
                        }
                        mTabLayout.setVisibility(View.GONE);
                        // A negative remainder means the due date has passed. Both layouts show
                        // the absolute day count, so -5 and 5 both display 5; only the layout used
                        // differs.
                        if(remainder < 0){//超过到期时间
                            View view = getLayoutInflater().inflate(R.layout.layout_annual_status_3,null);
                            ((TextView)view.findViewById(R.id.days)).setText(String.valueOf(Math.abs(remainder)));
                            ((TextView)view.findViewById(R.id.biz_name)).setText("可办理"+bizType.getName());
                            mContainer.addView(view);
                        }else{//未到到期时间
                            View view = getLayoutInflater().inflate(R.layout.layout_annual_status_2,null);
                            ((TextView)view.findViewById(R.id.days)).setText(String.valueOf(Math.abs(remainder)));
                            ((TextView)view.findViewById(R.id.biz_name)).setText("可办理"+bizType.getName());
                            mContainer.addView(view);
                        }
                        // Coupons are requested with store id 0L for this business. The answer
                        // arrives in onGetCouponList, possibly before setBottomBtn has set the
                        // price tag.
                        mCouponPresenter.getCoupon(0L,bizType.getCode());
                    }else{//不可办理
                        mRefreshLayout.setRefreshing(false);
                        mTabLayout.setVisibility(View.VISIBLE);
                        // This layout shows the remainder with its sign, unlike the two handleable
                        // layouts.
                        View view = getLayoutInflater().inflate(R.layout.layout_annual_status_1,null);
                        ((TextView)view.findViewById(R.id.days)).setText(String.valueOf(remainder));
                        mContainer.addView(view);
                    }
                }
            }
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
            View view = getLayoutInflater().inflate(R.layout.layout_annual_status_0,null);
            mContainer.addView(view);
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void onGetMaturityDate(List<String> dates) {

    }

    @Override
    public void onMaterialsSubmitSuccess() {

    }

    /**
     * Last step of the chain, fed by annualCheck. An empty order code or a down flag means there
     * is no active order, so the bottom area is built from the stored status. Otherwise the submit
     * group fades out and the single bottom button acts on the existing order according to its
     * status.
     */
    @Override
    public void onAnnualCheckReturn(final AnnualCarOrderInfo orderInfoBean) {
        mRefreshLayout.setRefreshing(false);
        if(TextUtils.isEmpty(orderInfoBean.getCode()) || orderInfoBean.isDown()){//无订单
            setBottomBtn(mAnnualStatusInfo);
        }else{//有订单
            List<OrderStepItem> stepItems = orderInfoBean.getSteps();
            // An order without steps is reported as abnormal, but the button is still set up
            // below.
            if(stepItems == null || stepItems.isEmpty()){
                showError("当前车辆有未完成的年审异常订单");
            }
            mSubmitGroup.startAnimation(AnimationUtils.loadAnimation(this,R.anim.fade_out));
            mSubmitGroup.setVisibility(View.GONE);
            mBottomButton.setVisibility(View.VISIBLE);
            mBottomButton.setEnabled(true);
            // Posted or online-pay orders are unpaid. The button fetches the order details, and
            // onGetOrderInfo then opens the pay dialog through toPay.
            switch (orderInfoBean.getStatus()){
                case "CustPosted"://车主已下单
                case "CustOnlinePay"://在线支付
                    mBottomButton.setText("立即支付");
                    mBottomButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mOrderPresenter == null){
                                mOrderPresenter = new OrderPresenterImp(AnnualInspectionProxyActivity.this);
                            }
                            showLoading();
                            mOrderPresenter.getOrderInfo(orderInfoBean.getCode());
                        }
                    });
                    break;
                default:
                    // curStep ends at the index of the last enabled step: steps [enabled, enabled,
                    // disabled] give 1. With no enabled step it stays 0.
                    int curStep = 0;//查找当前步骤进度
                    if(stepItems != null){
                        for(OrderStepItem item:stepItems){
                            if(item.isEnable()){
                                curStep = stepItems.indexOf(item);
                            }
                        }
                    }
                    // At step 0 the label depends on the dynamic forms: with none it asks for
                    // materials to be uploaded, otherwise it offers to view progress, as every
                    // later step does.
                    if(curStep == 0){
                        if(orderInfoBean.getDynamicForms() == null || orderInfoBean.getDynamicForms().isEmpty()){
                            mBottomButton.setText("请您尽快上传资料");
                        }else{
                            mBottomButton.setText("查看办理进度");
                        }
                    }else{
                        mBottomButton.setText("查看办理进度");
                    }
                    mBottomButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AnnualInspectionProxyActivity.this,AnnualInspectionProcessActivity.class);
                            intent.putExtra("order_code",orderInfoBean.getCode());
                            intent.putExtra("biz_code",orderInfoBean.getBizCode());
                            // Opening under TO_PROCESS_REQUEST_CODE makes a RESULT_OK return
                            // reload the status.
                            startActivityForResult(intent,TO_PROCESS_REQUEST_CODE);
                        }
                    });
                    break;
            }

        }

    }

    /**
     * Pays an order that already exists, built from the fetched order details. Unlike the submit
     * listener, it creates a new dialog on each call and sets no dismiss handler, so closing the
     * dialog does not reload the status. On success the process page opens and this screen
     * finishes.
     */
    private void toPay(String orderCode,String bizCode,String price,long timeDown,long orderTime) {
        AnnualPayDialog.PayInfo payInfo = new AnnualPayDialog.PayInfo();
        payInfo.setVid(mSelectedCarInfo.getVid());
        payInfo.setCouponId(mCouponId);
        payInfo.setPrice(price);
        payInfo.setBiz(bizCode);
        payInfo.setOrderCode(orderCode);
        payInfo.setExpiredTime(timeDown);
        payInfo.setOrderTime(orderTime);
        AnnualPayDialog payDialog = new AnnualPayDialog(this, payInfo);
        payDialog.setOnPayFinishListener(new AnnualPayDialog.OnPayFinishListener() {
            @Override
            public void onSuccess(String orderCode, String bizCode) {
                Intent intent = new Intent(AnnualInspectionProxyActivity.this, AnnualInspectionProcessActivity.class);
                intent.putExtra("order_code", orderCode);
                intent.putExtra("biz_code", bizCode);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(String orderCode, String bizCode) {
                T.show(AnnualInspectionProxyActivity.this,"支付失败",Toast.LENGTH_SHORT);
            }
        });
        payDialog.show();
    }

    /**
     * Coupon list callback. In a non-empty list, the first coupon marked default is applied; if
     * none is marked default, the coupon state stays as it was. An empty list disables the coupon
     * button, clears the coupon and resets the price to the tag's shop price with needPay true.
     */
    @Override
    public void onGetCouponList(List<CouponInfoBean> list) {
        mRefreshLayout.setRefreshing(false);
        if(!list.isEmpty()){
            mCouponEnable.setEnabled(true);
            for(CouponInfoBean coupon:list){//找默认券
                if(coupon.isDef()){
                    setCouponInfo(coupon);
                    return;
                }
            }
        }else{
            mCouponEnable.setEnabled(false);
            mCouponEnable.setText("无可用券");
            mCouponId = "";
            mCoupon = null;
            mHandleEventListener.setNeedPay(true);
            if(mPrice.getTag() != null){
                tempPrice = (double) mPrice.getTag();
                mPrice.setText("￥"+mPrice.getTag());
            }
        }
    }

    /**
     * Applies a coupon, labels the button with its discount mode name, and recomputes the price
     * from the tag through CouponCalcUtils. A missing tag counts as 0, which is why setBottomBtn
     * reapplies the coupon once the price arrives. A result of exactly 0.0 turns needPay off, so
     * submitting skips the pay dialog. mCouponId and mCoupon are set before the try, so they stay
     * set even when the calculation throws and is only printed.
     */
    private void setCouponInfo(CouponInfoBean coupon) {
        mCouponId = coupon.getCertNo();
        mCoupon = coupon;
        try {
            mCouponEnable.setText(coupon.getDiscount().getMode().getName());
            double price = mPrice.getTag() == null ? 0 : (double) mPrice.getTag();
            price = CouponCalcUtils.calc(this,coupon,price);
            tempPrice = price;
            mHandleEventListener.setNeedPay(price != 0.0);
            mPrice.setText("￥"+price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetCouponList(CouponListBean listBean) {

    }

    @Override
    public void onGetStoreByCoupon(StoreListBean storeListBean) {

    }

    @Override
    public void onGetWeChatSign(AnnualPayResult<WeChatPayBean> signInfo) {

    }

    @Override
    public void onGetAliSign(AnnualPayResult<String> sign) {

    }

    /**
     * Removes the EventBus subscription made in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Result of the car list reload started by UpdateCarListEvent. The first car becomes the
     * selected one and the status chain restarts; an empty list keeps the current car.
     */
    @Override
    public void onGetList(List<CarInfoBean> carList) {
        if (!carList.isEmpty()) {
            mSelectedCarInfo = carList.get(0);
            setCarInfo();
            carInfoVisible(true);
        }
    }

    @Override
    public void onDeleteCarSuccess() {

    }

    @Override
    public void onAddCarSuccess(long carId) {

    }

    @Override
    public void onEditCarSuccess(int vid) {

    }

    @Override
    public void onGetCarInfo(CarInfoBean carInfo) {

    }

    @Override
    public void onBindSuccess(CarInfoBean itemData) {

    }

    /**
     * Shared error callback of all presenters. It stops both the loading dialog and the refresh
     * indicator, so a failed step leaves the page idle.
     */
    @Override
    public void onError(String msg) {
        hideLoading();
        mRefreshLayout.setRefreshing(false);
        showError(msg);
    }

    @Override
    public void onPayConfirm() {

    }

    @Override
    public void updateSuccess(CarEditActivity.Modular modular) {

    }

    /**
     * Result of prepost for an order that needs no payment; it opens the process page for the new
     * order with the current business code.
     */
    @Override
    public void onPassPay(String orderCode) {
        hideLoading();
        Intent intent = new Intent(this, AnnualInspectionProcessActivity.class);
        intent.putExtra("order_code", orderCode);
        intent.putExtra("biz_code", mBizCode);
        startActivity(intent);
    }

    @Override
    public void onPlaceOrderSuccess(PlaceOrderResultBean orderInfo, String orderType) {

    }

    @Override
    public void onGetOrderStateSuccess(PlaceOrderResultBean order) {

    }

    /**
     * Details of an unpaid order. Payment opens only when the order, its biz and its money are all
     * present; otherwise only the loading dialog is hidden.
     */
    @Override
    public void onGetOrderInfo(OrderInfoBean orderInfo) {
        hideLoading();
        if(orderInfo.getOrder() != null && orderInfo.getOrder().getBiz() != null && orderInfo.getOrder().getMoney() != null){
            toPay(orderInfo.getOrder().getCode(),orderInfo.getOrder().getBiz().getCode(),String.valueOf(orderInfo.getOrder().getMoney().getRealPay()),orderInfo.getOrder().getExpiredTime(),orderInfo.getOrder().getOrderTime());
        }
    }

    @Override
    public void onGetOrderList(OrderListBean OrderListBean) {

    }

    @Override
    public void onOrderCancel() {

    }

    @Override
    public void onCustConfirmedSuccess() {

    }

    /**
     * Submit button listener. It needs a selected car and a business code. Then it either opens
     * the pay dialog with tempPrice or, when needPay is false, shows loading and posts the order
     * through prepost.
     */
    private class HandleEventListener implements View.OnClickListener {

        /**
         * Starts true, so the price is paid unless a coupon handler has found the amount to be
         * zero.
         */
        private boolean needPay = true;
        public void setNeedPay(boolean needPay){
            this.needPay = needPay;
        }
        @Override
        public void onClick(View v) {
            if(mSelectedCarInfo == null){
                showError("请先选择车辆");
                return;
            }
            if(TextUtils.isEmpty(mBizCode)){
                showError("没有业务数据,请检查网络或下拉重新获取");
                return;
            }
            if(needPay) {//需要支付
                AnnualPayDialog.PayInfo payInfo = new AnnualPayDialog.PayInfo();
                payInfo.setVid(mSelectedCarInfo.getVid());
                payInfo.setBiz(mBizCode);
                payInfo.setCouponId(mCouponId);
                payInfo.setPrice(String.valueOf(tempPrice));
                // The dialog is created once and reused, and later clicks only replace its
                // PayInfo, so the listeners below are attached a single time. Dismissing the
                // dialog restarts the status chain.
                if(mAnnualPayDialog == null){
                    mAnnualPayDialog = new AnnualPayDialog(AnnualInspectionProxyActivity.this, payInfo);
                    mAnnualPayDialog.setOnPayFinishListener(new AnnualPayDialog.OnPayFinishListener() {
                        @Override
                        public void onSuccess(String orderCode, String bizCode) {
                            Intent intent = new Intent(AnnualInspectionProxyActivity.this, AnnualInspectionProcessActivity.class);
                            intent.putExtra("order_code", orderCode);
                            intent.putExtra("biz_code", bizCode);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onFailed(String orderCode, String bizCode) {
                            T.show(AnnualInspectionProxyActivity.this,"支付失败",Toast.LENGTH_SHORT);
                        }
                    });
                    mAnnualPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getAnnualStatus();
                        }
                    });
                }else{
                    mAnnualPayDialog.setPayInfo(payInfo);
                }
                mAnnualPayDialog.show();
            }else{//不需要支付
                showLoading();
                mAnnualPayPresenter.prepost(mSelectedCarInfo.getVid(), mCouponId, mBizCode, 2);
            }
        }
    }

    /**
     * Renders the process steps and hides the connector line on the last row; with four steps,
     * only position 3 loses it.
     */
    class ProcessAdapter extends BaseQuickAdapter<ProcessItem, BaseViewHolder> {

        public ProcessAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProcessItem item) {
            helper.setImageResource(R.id.icon, item.getIconRes())
                    .setText(R.id.title, item.getTitle())
                    .setText(R.id.desc, item.getDesc())
                    .setText(R.id.detail, item.getDetail());
            if (getItemCount() - 1 == helper.getLayoutPosition()) {
                helper.getView(R.id.line).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.line).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holder for one process step; detail may stay null.
     */
    static class ProcessItem {
        private int iconRes;
        private String title;
        private String desc;
        private String detail;

        public ProcessItem() {
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

}
