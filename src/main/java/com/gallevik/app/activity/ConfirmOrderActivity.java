/*
 * Builds an order confirmation screen for one service item at one store, received in the launching
 * intent, and places the order. In "Before" mode it builds a price bar with a pay button and asks
 * the discount presenter for the total. In "After" mode it builds a single appointment button.
 * Both modes ask the coupon presenter for coupons, and couponCalculation merges the coupon and the
 * total through mSelectedCoupon in whichever order they arrive. Submitting checks the car,
 * validates the form, may ask whether to update the stored car, disables the button and posts
 * through the order presenter. onPlaceOrderSuccess then leads to payment or order detail, while
 * onError re-enables the button.
 */
package com.gallevik.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.bean.CouponInfoBean;
import com.gallevik.app.bean.CouponListBean;
import com.gallevik.app.bean.DiscountInfoBean;
import com.gallevik.app.bean.OrderInfoBean;
import com.gallevik.app.bean.OrderListBean;
import com.gallevik.app.bean.PlaceOrderResultBean;
import com.gallevik.app.bean.ServiceItemBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.bean.UploadFileResponseBean;
import com.gallevik.app.bean.UploadImageInfoBean;
import com.gallevik.app.eventbus.UpdateCarListEvent;
import com.gallevik.app.mvp.presenter.ICouponPresenter;
import com.gallevik.app.mvp.presenter.IDiscountPresenter;
import com.gallevik.app.mvp.presenter.IOrderPresenter;
import com.gallevik.app.mvp.presenter.imp.CouponPresenterImp;
import com.gallevik.app.mvp.presenter.imp.DiscountPresenterImp;
import com.gallevik.app.mvp.presenter.imp.OrderPresenterImp;
import com.gallevik.app.mvp.view.ICouponView;
import com.gallevik.app.mvp.view.IDiscountView;
import com.gallevik.app.mvp.view.IOrderView;
import com.gallevik.app.mvp.view.IUploadImgView;
import com.gallevik.app.utils.CouponCalcUtils;
import com.gallevik.app.utils.DensityUtils;
import com.gallevik.app.utils.L;
import com.gallevik.app.widget.DiscountListAdapter;
import com.gallevik.app.widget.DynaactionformView;
import com.lc.tsnackbar.TSnackbar;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfirmOrderActivity extends OrderHeaderViewActivity implements IOrderView, IUploadImgView,
        IDiscountView, ICouponView {
    /**
     * Intent extra key for the serializable ServiceItemBean; setData reads it first, and every
     * later step dereferences it, so the launching intent must carry it.
     */
    public static final String SERVICE_ITEM_TAG = "service_item";
    /**
     * Extra key under which onPlaceOrderSuccess hands PayActivity its PayInfo.
     */
    public static final String PAY_INFO_TAG = "payInfo";
    /**
     * Request code for the car picker; onActivityResult matches it to read the returned "car_info"
     * extra.
     */
    public static final int CHOOSE_CAR_REQUEST = 1297;
    public static final int ORDER_PAGE_TO_MAP = 563;
    private ICouponPresenter mCouponPresenter;
    private TextView mCouponChoice;
    private TextView mCouponChoice2;
    private ViewGroup optionGroup;
    private ViewGroup mTipsGroup;
    private TextView mStoreName;
    private TextView mStoreAddress;
    private ImageView mSignTag;
    private TextView mProductName;
    private TextView mProductPrice;
    private IDiscountPresenter mDiscountPresenter;
    private TextView mPrice;
    private ImageView mCarIcon;
    private TextView mCarBrand;
    private TextView mCarNum;
    private TextView mAmount;
    private ImageView mStoreIcon;
    private ListView mDiscountList;
    /**
     * Car sent with the order: the user's default vehicle or the picked car. While it is null,
     * both submit buttons show the add-car error instead of posting.
     */
    private CarInfoBean mSelectedCarInfo;
    private ImageView mNeedUploadImage;
    private IOrderPresenter mOrderPresenter;
    private DynaactionformView orderForm;
    private ServiceItemBean serviceItemBean;
    private Button mSubmitBtn;
    /**
     * Total from the discount reply. It stays 0 until that reply arrives, and for good in "After"
     * mode, and couponCalculation treats 0 as "no price to adjust".
     */
    private double amountPrice = 0;
    /**
     * Certificate number sent with the order. It is null until a coupon is set and becomes "" once
     * the picker returns without a coupon.
     */
    private String certId;
    private ViewGroup mCarGroup;
    /**
     * Coupon handed in through "coupon_info"; onGetCouponList prefers it over the list's default
     * when its certificate number appears in the list.
     */
    private CouponInfoBean mUseCoupon;
    /**
     * Coupon applied to the shown price. It is kept even before the total arrives, so
     * onDiscountFinish can apply it later; it is cleared when the picker returns no coupon.
     */
    private CouponInfoBean mSelectedCoupon;
    /** Set once order/discount has answered with a zero total. */
    private boolean mZeroTotal;
    /**
     * The two answers checkCarInfo can produce, passed to the presenter as the last post argument
     * and remembered in IS_UPDATE_CAR_INFO.
     */
    private final int UPDATE_CAR_INFO = 1;
    private final int NOT_UPDATE_CAR_INFO = 0;

    /**
     * Answer given at the last submit. onPlaceOrderSuccess posts UpdateCarListEvent only when it
     * equals UPDATE_CAR_INFO, and its default 0 equals NOT_UPDATE_CAR_INFO.
     */
    private int IS_UPDATE_CAR_INFO;

    @Override
    public int initContent() {
        return R.layout.confirm_order_parent_layout;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_confirm_order;
    }

    /**
     * The presenters are created, and mTipsGroup is found, before setData runs, because setData at
     * once requests the discount and the coupons and may show the tips group.
     */
    @Override
    public void initView() {
        mUseCoupon = (CouponInfoBean) getIntent().getSerializableExtra("coupon_info");
        mCouponChoice = (TextView) findViewById(R.id.txt_choice_coupon);
        mCouponChoice2 = (TextView) findViewById(R.id.txt_choice_coupon2);
        mPrice = (TextView) findViewById(R.id.price);
        mOrderPresenter = new OrderPresenterImp(this);
        mDiscountPresenter = new DiscountPresenterImp(this);
        mCouponPresenter = new CouponPresenterImp(this);
        optionGroup = (ViewGroup) findViewById(R.id.option_group);
        orderForm = (DynaactionformView) findViewById(R.id.order_form);
        mStoreIcon = (ImageView) findViewById(R.id.store_img);
        mStoreName = (TextView) findViewById(R.id.store_name);
        mStoreAddress = (TextView) findViewById(R.id.store_address);
        mCarIcon = (ImageView) findViewById(R.id.car_logo);
        mCarBrand = (TextView) findViewById(R.id.car_brand);
        mCarNum = (TextView) findViewById(R.id.car_num);
        mSignTag = (ImageView) findViewById(R.id.sign_tag);
        mCarGroup = (ViewGroup) findViewById(R.id.car_group);
        // Opens the car picker, passing the current car's vid as "car_id" when a car is set; the
        // pick comes back under CHOOSE_CAR_REQUEST.
        mCarGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ConfirmOrderActivity.this, CarChoiceActivity.class);
                if (mSelectedCarInfo != null)
                    intent.putExtra("car_id", mSelectedCarInfo.getVid());
                startActivityForResult(intent, CHOOSE_CAR_REQUEST);
            }
        });
        mTipsGroup = (ViewGroup) findViewById(R.id.tips_group);
        setData();
    }

    /**
     * Adds the bottom bar for the mode. A switch on a null String throws NullPointerException, and
     * any value besides the two adds no bar, which leaves mSubmitBtn null.
     */
    private void initOptionBtn(String type) {
        switch (type) {
            case "Before":
                createPayGroup();
                break;
            case "After":
                createYuyueGroup();
                break;
        }
    }

    private void setData() {
        serviceItemBean = (ServiceItemBean) getIntent().getSerializableExtra(SERVICE_ITEM_TAG);
        ImageLoader(serviceItemBean.getStoreBrief().getIco(), mStoreIcon);
        mStoreName.setText(serviceItemBean.getStoreBrief().getShopName());
        mStoreAddress.setText(serviceItemBean.getStoreBrief().getAddr());

        //创建表单页面
        L.i("biz Code !!!!!!!!!!!!!!!!-----------" + serviceItemBean.getCode());
        // Builds the form from the service code; checkValue, getValue and reselectionCar later
        // read or update this form.
        orderForm.createForm(serviceItemBean.getCode());
        setHeadView(serviceItemBean.getCode(), serviceItemBean.getName(), serviceItemBean.getPname());
        if ("E01".equals(serviceItemBean.getCode())) {
            mTipsGroup.setVisibility(View.VISIBLE);
        }

        // The bar must exist before the discount request, because onDiscountFinish writes mAmount,
        // which only createPayGroup creates.
        initOptionBtn(serviceItemBean.getMode());
        if ("Before".equals(serviceItemBean.getMode())) {
            mProductName = (TextView) findViewById(R.id.txt_product_name);
            mProductPrice = (TextView) findViewById(R.id.product_price);
            mDiscountList = (ListView) findViewById(R.id.discount_list);
            mProductName.setText(serviceItemBean.getName());
            // The reply arrives in onDiscountFinish, which uses mProductPrice and mDiscountList;
            // those are looked up just above and only in this mode.
            mDiscountPresenter.discount("", serviceItemBean.getStoreBrief().getSid(), serviceItemBean.getCode());
            //隐藏金额layout
            findViewById(R.id.after_discount_group).setVisibility(View.GONE);
        } else {
            findViewById(R.id.pay_info).setVisibility(View.GONE);
        }

        // Requested in both modes; the reply arrives in onGetCouponList(List), which may preset a
        // coupon and, in "Before" mode, adjust the price.
        mCouponPresenter.getCoupon(serviceItemBean.getStoreBrief().getSid(), serviceItemBean.getCode());


        mCouponChoice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toChoice();
            }
        });
        mCouponChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toChoice();
            }
        });
        // Preselects the user's default vehicle. Without one, the car row prompts to add a car,
        // and submitting is blocked until a car is picked.
        CarInfoBean info = App.getUserData().getVehicle();
        if (info != null) {
            mSelectedCarInfo = info;
            mCarBrand.setText(info.getBrandName());
            if (!TextUtils.isEmpty(info.getNumber()))
                mCarNum.setText(info.getNumber());
            ImageLoader(info.getIco(), mCarIcon);
        } else {
            mCarIcon.setImageResource(R.drawable.default_car);
            mCarBrand.setText(R.string.txt_add_car);
        }

        findViewById(R.id.store_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmOrderActivity.this, StoreHomePageActivity.class);
                intent.putExtra("sid", serviceItemBean.getStoreBrief().getSid());
                startActivity(intent);
            }
        });
        // The sign tag is hidden for a settlement level of 0 or below, so level 0 hides it and
        // level 1 leaves it shown.
        if (serviceItemBean.getStoreBrief().getSettlementLevel() <= 0) {
            mSignTag.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the coupon picker with this item's biz code and store sid; the result returns under
     * CouponChoiceActivity.COUPON_CHOICE_CODE.
     */
    private void toChoice() {
        Intent intent = new Intent(this, CouponChoiceActivity.class);
        intent.putExtra("biz", serviceItemBean.getCode());
        intent.putExtra("sid", serviceItemBean.getStoreBrief().getSid());
        startActivityForResult(intent, CouponChoiceActivity.COUPON_CHOICE_CODE);
    }

    /**
     * Keeps the coupon, and skips the price while amountPrice is 0. That covers the time before
     * onDiscountFinish has run, which then applies the kept coupon, "After" mode, where no
     * discount is requested and mAmount is never created, and a zero total.
     * Because of this guard, mAmount is never touched while it is null.
     */
    private void couponCalculation(CouponInfoBean info) {
        mSelectedCoupon = info;
        if (amountPrice != 0) {
            String sp = "￥" + CouponCalcUtils.calc(this, info, amountPrice);
            mPrice.setText(sp);
            mAmount.setText(sp);
        }
    }

    /**
     * Only RESULT_OK results are handled. A cancelled picker leaves the car and coupon unchanged,
     * and the form's own handler never receives cancelled results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_CAR_REQUEST://选择车型

                    mSelectedCarInfo = (CarInfoBean) data.getSerializableExtra("car_info");
                    //选择车型完成
                    ImageLoader(mSelectedCarInfo.getImg(), mCarIcon);
                    if (!TextUtils.isEmpty(mSelectedCarInfo.getNumber()))
                        mCarNum.setText(mSelectedCarInfo.getNumber());
                    else
                        mCarNum.setText(R.string.txt_default_car_num);
                    mCarBrand.setText(mSelectedCarInfo.getSeriesName());
                    // Hands the new car to the form; checkCarInfo later compares the form's
                    // licenseplate and color values against this car.
                    orderForm.reselectionCar(mSelectedCarInfo);
                    break;
                case CouponChoiceActivity.COUPON_CHOICE_CODE:
                    // A returned intent carries the chosen coupon. An OK result with null data
                    // means no coupon was chosen, which clears both the selection and certId.
                    if (data != null) {
                        CouponInfoBean info = (CouponInfoBean) data.getSerializableExtra("select_conpon");
                        certId = info.getCertNo();
                        mCouponChoice.setText(info.getName());
                        mCouponChoice2.setText(info.getName());
                        // Only "Before" mode shows a price to recompute; in "After" mode the new
                        // certId is simply passed on to aftpost.
                        switch (serviceItemBean.getMode()) {
                            case "Before":
                                couponCalculation(info);
                                break;
                        }

                    } else {
                        certId = "";
                        mSelectedCoupon = null;
                        mCouponChoice.setText(R.string.txt_select_coupon);
                        mCouponChoice2.setText(R.string.txt_select_coupon);
                        // Plain total without a coupon; String.valueOf on a double means a total
                        // of 88 shows as the symbol followed by "88.0".
                        String sp = getString(R.string.txt_rmb_symbol)+String.valueOf(amountPrice);
                        switch (serviceItemBean.getMode()) {
                            case "Before":
                                mAmount.setText(sp);
                                mPrice.setText(sp);
                                break;
                        }
                    }
                    break;
                default:
                    // Any other request code goes to the form's own result handler.
                    orderForm.onActivityResult(requestCode,resultCode,data);
                    break;
            }
        }
    }

    /**
     * Builds the "Before" bar: a subtotal label, then mAmount with weight 1 taking the spare
     * width, so the 100dp button sits at the right edge. Margins are 10dp converted to pixels.
     */
    private void createPayGroup() {
        int margin = DensityUtils.dp2px(this, 10);
        LinearLayout.LayoutParams txtLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        txtLp.leftMargin = margin;
        txtLp.gravity = Gravity.CENTER_VERTICAL;
        TextView txtPrice = new TextView(this);
        txtPrice.setLayoutParams(txtLp);
        txtPrice.setGravity(Gravity.CENTER);
        txtPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        txtPrice.setText(R.string.txt_subtotal_amount);

        LinearLayout.LayoutParams priceLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        priceLp.leftMargin = margin;
        priceLp.gravity = Gravity.CENTER_VERTICAL;
        // mAmount exists only in this mode; couponCalculation and onDiscountFinish write to it,
        // and the code reaches those writes only in "Before" mode or once amountPrice is set.
        mAmount = new TextView(this);
        mAmount.setLayoutParams(priceLp);
        mAmount.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mAmount.setText(R.string.txt_rmb_symbol);
        mAmount.setTextColor(Color.RED);
        mAmount.setLayoutParams(priceLp);


        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 100), RelativeLayout.LayoutParams.MATCH_PARENT);
        Button btn = new Button(this);
        btn.setLayoutParams(btnLp);
        // Only the button label depends on the service code; the click behaviour is the same.
        if ("C03".equals(serviceItemBean.getCode())) {
            btn.setText(R.string.txt_order_now);
        } else
            btn.setText(R.string.txt_pay_now);
        btn.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_submit_btn));
        btn.setTextColor(getResources().getColor(R.color.white));
        btn.setGravity(Gravity.CENTER);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mSubmitBtn = btn;
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the car first, then the form. An empty checkValue result stops here, and
                // this code shows no message for it.
                if (mSelectedCarInfo == null) {
                    showError(v, R.string.txt_add_car_first);
                } else {
                    String formData = orderForm.checkValue();
                    if (!TextUtils.isEmpty(formData)) {
                        prepostSubmit(formData, v);
                    }
                }
            }
        });
        optionGroup.addView(txtPrice);
        optionGroup.addView(mAmount);
        optionGroup.addView(btn);
    }

    /**
     * Runs the car check and then posts. The button is disabled before posting so a second tap
     * cannot place a second order, and onError re-enables it through mSubmitBtn, which refers to
     * this same button.
     */
    private void prepostSubmit(final String formData, final View view) {
        checkCarInfo(new OnUserChoiceFinish() {
            @Override
            public void onChoiceFinish(int choice) {
                showLoading();
                IS_UPDATE_CAR_INFO = choice;
                view.setEnabled(false);
                // A zero total takes no coupon, so none is spent on it. Before the total has
                // come back the chosen coupon is sent, and the backend prices it.
                mOrderPresenter.prepost(serviceItemBean.getStoreBrief().getSid(),
                        mSelectedCarInfo.getVid(),
                        mZeroTotal ? null : certId,
                        serviceItemBean.getCode(), formData,choice);
            }
        });

    }

    /**
     * Builds the "After" bar: one full-width appointment button that follows the same checks as
     * the pay button but posts with aftpost.
     */
    private void createYuyueGroup() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Button btn = new Button(this);
        btn.setLayoutParams(lp);
        btn.setText(R.string.txt_appointment_now);
        btn.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_submit_btn));
        btn.setTextColor(getResources().getColor(R.color.white));
        btn.setGravity(Gravity.CENTER);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mSubmitBtn = btn;
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (mSelectedCarInfo == null) {
                    showError(mCarGroup, R.string.txt_add_car_first);
                } else {
                    final String formData = orderForm.checkValue();
                    if (!TextUtils.isEmpty(formData)) {
                        checkCarInfo(new OnUserChoiceFinish() {
                            @Override
                            public void onChoiceFinish(int choice) {
                                showLoading();
                                IS_UPDATE_CAR_INFO = choice;
                                view.setEnabled(false);
                                // Unlike prepost, aftpost always receives certId as it stands,
                                // since no total is computed in this mode.
                                mOrderPresenter.aftpost(serviceItemBean.getStoreBrief().getSid(),
                                        mSelectedCarInfo.getVid(),
                                        serviceItemBean.getCode(), formData,choice, certId);
                            }
                        });

                    }
                }


            }
        });
        optionGroup.addView(btn);
    }

    /**
     * Receives UPDATE_CAR_INFO or NOT_UPDATE_CAR_INFO once the car check is settled; the
     * submission itself runs inside this callback.
     */
    private interface OnUserChoiceFinish {
        void onChoiceFinish(int choice);
    }

    /**
     * 检测车牌是否与系统默认一致
     *
     * @param onUserChoiceFinish
     */
    private void checkCarInfo(final OnUserChoiceFinish onUserChoiceFinish) {
        // With no selected car the callback never runs, so both callers check mSelectedCarInfo
        // first.
        if (mSelectedCarInfo != null) {
            final String carNum = mSelectedCarInfo.getNumber();
            final String color = mSelectedCarInfo.getColor();
            final String inputCarNum = orderForm.getValue("licenseplate");
            final String inputColor = orderForm.getValue("color");
            // Each entry pairs a typed value with the car's stored value it is compared against.
            String[][] carInfo = {{inputCarNum, carNum}, {inputColor, color}};
            // Only the first differing pair opens a dialog, and the method then returns.
            // TextUtils.equals treats two nulls as equal, but null and "" as different. For
            // example, a form plate that differs from the stored plate opens the dialog even if
            // the colors match.
            for (String[] pair : carInfo) {
                String input = pair[0];
                String value = pair[1];
                if (!TextUtils.equals(input, value)) {
                    // Both buttons continue the submission, and only the flag differs: 0 on
                    // cancel, 1 on confirm. Closing the dialog any other way calls neither, so
                    // nothing is posted.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.txt_tips));
                    builder.setMessage(getString(R.string.txt_tips_licens_difference));
                    builder.setNegativeButton(getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (onUserChoiceFinish != null)
                                onUserChoiceFinish.onChoiceFinish(NOT_UPDATE_CAR_INFO);
                        }
                    });
                    builder.setPositiveButton(getString(R.string.txt_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (onUserChoiceFinish != null)
                                onUserChoiceFinish.onChoiceFinish(UPDATE_CAR_INFO);

                        }
                    });
                    builder.show();
                    return;
                }
            }

            // All pairs matched, so the order goes ahead without asking and without updating the
            // stored car.
            if (onUserChoiceFinish != null)
                onUserChoiceFinish.onChoiceFinish(NOT_UPDATE_CAR_INFO);

        }
    }

    @Override
    public void onUploadImgSuccess(UploadImageInfoBean imageInfo) {

    }

    @Override
    public void onGetCouponList(CouponListBean listBean) {

    }

    /**
     * 下单成功
     *
     * @param orderInfo
     * @param type
     */
    @Override
    public void onPlaceOrderSuccess(final PlaceOrderResultBean orderInfo, String type) {
        hideLoading();
        // Listeners of the car list refresh only when the user agreed to update the car data at
        // submit time.
        if(IS_UPDATE_CAR_INFO == UPDATE_CAR_INFO){
            EventBus.getDefault().post(new UpdateCarListEvent());
        }

        // Branches on the pay type the server reports, not on the item's mode; any other value
        // does nothing beyond hiding the loading view.
        switch (orderInfo.getOrderMoney().getPayType()) {
            case "Before":
                // Nothing is left to pay and the system marked payment complete, so the pay screen
                // is skipped. A realPay of 0 with any other status still goes to PayActivity.
                if (orderInfo.getOrderMoney().getRealPay() <= 0 && "SysOnlinePayComplete".equals(orderInfo.getStatus())) {
                    showLoading();
                    toOrderDetail(orderInfo.getCode());
                } else {

                    // PayInfo carries the order code, expiry, price, store, biz and server time
                    // for PayActivity; finish() removes this screen, so going back does not return
                    // to the submitted form.
                    PayActivity.PayInfo payInfo = new PayActivity.PayInfo();
                    payInfo.setOrderCode(orderInfo.getCode());
                    payInfo.setPayType(type);
                    payInfo.setExpiredTime(orderInfo.getExpiredTime());
                    payInfo.setPrice(orderInfo.getOrderMoney().getRealPay());
                    payInfo.setSid(orderInfo.getSaler().getSid());
                    payInfo.setBiz(orderInfo.getBizType());
                    payInfo.setCurrentTime(orderInfo.getCurrentTime());
                    Intent intent = new Intent(this, PayActivity.class);
                    intent.putExtra(PAY_INFO_TAG, payInfo);
                    startActivity(intent);
                    finish();
                }
                break;
            case "After":
                Intent toOrderIntent = new Intent(this, OrderDetailInfoActivity.class);
                toOrderIntent.putExtra("key_order_code", orderInfo.getCode());
                // Order detail opens only after the success snackbar is dismissed.
                showSuccess(getString(R.string.txt_order_tips_place_order_success), new TSnackbar.Callback() {
                    @Override
                    public void onDismissed(TSnackbar snackbar, int event) {
                        toOrderDetail(orderInfo.getCode());
                    }
                });

                break;

        }


    }

    /**
     * Opens the order detail for the code and finishes this screen, so it is not left on the back
     * stack.
     */
    private void toOrderDetail(String orderCode) {
        Intent toOrderIntent = new Intent(this, OrderDetailInfoActivity.class);
        toOrderIntent.putExtra("key_order_code", orderCode);
        startActivity(toOrderIntent);
        finish();
    }

    @Override
    public void onCustConfirmedSuccess() {

    }

    @Override
    public void onPayConfirm() {

    }

    @Override
    public void onGetOrderInfo(OrderInfoBean orderInfo) {

    }

    @Override
    public void onGetOrderList(OrderListBean orderInfoBeans) {

    }

    @Override
    public void onOrderCancel() {

    }

    @Override
    public void onUploadImgSuccess(UploadFileResponseBean result) {

    }

    @Override
    public void onGetOrderStateSuccess(PlaceOrderResultBean order) {

    }

    @Override
    public void onError(String msg) {
        // Undoes the loading view and the disabled button set at submit so the user can retry;
        // mSubmitBtn is null only when the mode matched neither bar.
        hideLoading();
        if (mSubmitBtn != null)
            mSubmitBtn.setEnabled(true);
        showError(optionGroup, msg);
    }

    @Override
    public void onGetCouponList(List<CouponInfoBean> list) {
        // An empty list shows the no-coupon text and makes both labels unclickable.
        if (list.size() == 0) {
            mCouponChoice.setText("无可用优惠券");
            mCouponChoice2.setText("无可用优惠券");
            mCouponChoice.setClickable(false);
            mCouponChoice2.setClickable(false);

        } else {
            // The intent's coupon wins when the list holds one with the same certificate number;
            // otherwise the first default coupon is used. If there is no default, nothing is
            // preset and certId keeps its value.
            if (mUseCoupon != null) {
                boolean containsUseCoupon = false;
                for (CouponInfoBean coupon : list) {
                    if (coupon.getCertNo().equals(mUseCoupon.getCertNo())) {
                        containsUseCoupon = true;
                        setDefaultCoupon(coupon);
                        break;
                    }
                }

                if (!containsUseCoupon)
                    loopGetDefaultCoupon(list);

            } else
                loopGetDefaultCoupon(list);
        }

    }

    /**
     * Presets only the first coupon flagged as default; the loop stops there.
     */
    private void loopGetDefaultCoupon(List<CouponInfoBean> list) {
        for (CouponInfoBean coupon : list) {
            if (coupon.isDef()) {
                setDefaultCoupon(coupon);
                break;
            }
        }
    }

    /**
     * Presets the coupon as if it were picked, in either mode. In "After" mode couponCalculation
     * only records it, because amountPrice stays 0 there.
     */
    private void setDefaultCoupon(CouponInfoBean coupon) {
        certId = coupon.getCertNo();
        mCouponChoice.setText(coupon.getName());
        mCouponChoice2.setText(coupon.getName());
        couponCalculation(coupon);
    }

    @Override
    public void onGetStoreByCoupon(StoreListBean storeListBean) {

    }

    /**
     * Only reached in "Before" mode, since only that mode requests a discount. It relies on
     * createPayGroup having already built mAmount. Both price labels show the amount, less the
     * coupon if one was chosen before it arrived.
     */
    @Override
    public void onDiscountFinish(DiscountInfoBean infoBean) {
        // Appends the fact price to whatever text the product price label already holds.
        mProductPrice.setText(mProductPrice.getText() + String.valueOf(infoBean.getMoney().getFactPrize()));
        // Plain labels are written first and the coupon is applied afterwards, since
        // couponCalculation needs amountPrice set and otherwise leaves the plain text in place.
        amountPrice = infoBean.getMoney().getAmount();
        mPrice.setText(getString(R.string.txt_rmb_symbol)+String.valueOf(amountPrice));
        mAmount.setText(getString(R.string.txt_rmb_symbol)+String.valueOf(amountPrice));
        if (mSelectedCoupon != null)
            couponCalculation(mSelectedCoupon);
        // A total of 0 or below counts as zero: prepost then sends no coupon, and both coupon
        // labels get listeners that show a warning instead of opening the picker.
        mZeroTotal = amountPrice <= 0;
        if (amountPrice <= 0) {
            mCouponChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showWarning("当前价格已为0，无需选择优惠券");
                }
            });
            mCouponChoice2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showWarning("当前价格已为0，无需选择优惠券");
                }
            });
        }
        // The discount list gets an adapter only when the reply holds at least one discount entry;
        // otherwise the list stays empty.
        if (infoBean.getDiscount() != null && infoBean.getDiscount().size() > 0) {
            mDiscountList.setAdapter(new DiscountListAdapter(this, infoBean.getDiscount(), R.layout.confirm_order_discount_list));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
