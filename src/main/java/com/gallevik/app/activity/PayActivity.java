/*
 * Runs the pay step for one order. It reads a PayInfo from the launching intent and shows the
 * amount, then shows either a countdown (pay type "Before") or a coupon row whose list the coupon
 * presenter fetches. The Ali and WeChat rows set selectRadioId, and doPay asks the pay presenter
 * for a signed request carrying the order code and certId. Ali results return through a PayUtils
 * callback, while WeChat results arrive as a BaseResp over EventBus, so the activity registers in
 * initView and unregisters in onDestroy. A confirmed or free payment ends in result().
 */
package com.gallevik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CouponInfoBean;
import com.gallevik.app.bean.CouponListBean;
import com.gallevik.app.bean.DiscountInfoBean;
import com.gallevik.app.bean.OrderInfoBean;
import com.gallevik.app.bean.OrderListBean;
import com.gallevik.app.bean.PlaceOrderResultBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.bean.WeChatPayBean;
import com.gallevik.app.eventbus.UpdateOrderStateEvent;
import com.gallevik.app.mvp.presenter.ICouponPresenter;
import com.gallevik.app.mvp.presenter.IDiscountPresenter;
import com.gallevik.app.mvp.presenter.IOrderPresenter;
import com.gallevik.app.mvp.presenter.IPayPresenter;
import com.gallevik.app.mvp.presenter.imp.CouponPresenterImp;
import com.gallevik.app.mvp.presenter.imp.DiscountPresenterImp;
import com.gallevik.app.mvp.presenter.imp.OrderPresenterImp;
import com.gallevik.app.mvp.presenter.imp.PayPresenterImp;
import com.gallevik.app.mvp.view.ICouponView;
import com.gallevik.app.mvp.view.IDiscountView;
import com.gallevik.app.mvp.view.IOrderView;
import com.gallevik.app.mvp.view.IPayView;
import com.gallevik.app.utils.CouponCalcUtils;
import com.gallevik.app.utils.PayUtils;
import com.gallevik.app.widget.OrderCountDownView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity implements IPayView, IOrderView, IDiscountView, ICouponView {
    public static int ORDER_STATE_PAGE_REQUEST = 1;
    public static int CONFIRM_PAGE_REQUEST = 2;

    public static String PAY_RESULT = "payResult";
    /**
     * Intent extra key read in setData; when true, result() posts an order-state event and closes
     * instead of opening the order detail page.
     */
    public static String FROM_ORDER_PAGE = "fromOrderPage";
    /**
     * The only message code payHandle reacts to; it sets the activity result to RESULT_OK with an
     * empty intent.
     */
    private static final int HANDLE_PAY_FINISH = 1;


    private OrderCountDownView countDownView;
    private ViewGroup mAliGroup, mWeChatGroup, mUnionGroup, mCouponGroup;
    private RadioButton mAli, mWeChat, mUnion;

    private TextView mCouponChoice;
    private TextView mAmount;
    private Button mPay;

    /**
     * Layout id of the chosen pay radio, or 0 while none is chosen, in which case doPay only asks
     * the user to pick a way.
     */
    private int selectRadioId = 0;

    private boolean fromOrderPage = false;

    /**
     * Filled in setData from the "payInfo" extra; later steps dereference it, so the launcher must
     * supply it.
     */
    private PayInfo payInfo;

    private IPayPresenter mPayPresenter;
    private IOrderPresenter mOrderPresenter;
    private IDiscountPresenter mDiscountPresenter;
    private ICouponPresenter mCouponPresenter;

    private IWXAPI wxApi;

    /**
     * Base amount that coupons are applied to and that is shown when a coupon is cleared;
     * onDiscountFinish replaces it.
     */
    private double amountPrice = 0;

    /**
     * Coupon number sent with each pay request: null until a coupon is chosen or defaulted, and an
     * empty string after the picker returns no data.
     */
    private String certId;

    /**
     * Returning false from the callback lets the Handler's own handleMessage run as well.
     */
    private Handler payHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_PAY_FINISH:
                    Intent intent = new Intent();
                    PayActivity.this.setResult(Activity.RESULT_OK, intent);
                    break;
            }
            return false;
        }
    });

    @Override
    public int initContent() {
        return R.layout.activity_pay;
    }

    @Override
    public void initTitle() {
        TextView title = (TextView) findViewById(R.id.title_txt);
        title.setText(R.string.txt_order_pay);
    }

    @Override
    public void initView() {
        // The WeChat API must be registered before PayUtils.WeChatPay uses this instance.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        mDiscountPresenter = new DiscountPresenterImp(this);
        mOrderPresenter = new OrderPresenterImp(this);
        mPayPresenter = new PayPresenterImp(this);
        countDownView = (OrderCountDownView) findViewById(R.id.countdown_view);
        mCouponGroup = (ViewGroup) findViewById(R.id.txt_coupon_group);

        mAmount = (TextView) findViewById(R.id.price);
        mCouponChoice = (TextView) findViewById(R.id.txt_coupon);
        mPay = (Button) findViewById(R.id.start_pay);
        mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPay();
            }
        });
        // setRadioEvent assigns mAliGroup, so it must run before the post below; setData needs the
        // views found above.
        setRadioEvent();
        setData();
        EventBus.getDefault().register(this);
        // Posting defers the click until the view is attached, so Ali starts as the selected pay
        // way.
        mAliGroup.post(new Runnable() {
            @Override
            public void run() {
                mAliGroup.performClick();
            }
        });
    }

    private void setData() {
        Intent intent = getIntent();
        payInfo = (PayInfo) intent.getSerializableExtra("payInfo");
        fromOrderPage = intent.getBooleanExtra(FROM_ORDER_PAGE, false);
        // The order's own price is what a coupon is taken from.
        amountPrice = payInfo.getPrice();
        // For example, a price of 12.5 is shown as the currency symbol followed by "12.5".
        mAmount.setText(getString(R.string.txt_rmb_symbol) + String.valueOf(payInfo.getPrice()));

        // Only for "Before" orders is the countdown set, and only while curTime <= expiredTime,
        // e.g. expired 1000 and current 400 leave 600; the coupon row is hidden.
        if ("Before".equals(payInfo.getPayType())) {
            long expiredTime = payInfo.getExpiredTime();
            long curTime = payInfo.getCurrentTime();
            if (curTime <= expiredTime) {
                countDownView.setRemainingTime(expiredTime - curTime);
            }
            mCouponGroup.setVisibility(View.GONE);
        } else {
            // The coupon presenter exists only on this branch, so it stays null for "Before"
            // orders.
            mCouponPresenter = new CouponPresenterImp(this);
            countDownView.setVisibility(View.GONE);
            findViewById(R.id.txt_timedown).setVisibility(View.GONE);
            mCouponPresenter.getCoupon(payInfo.getSid(), payInfo.getBiz(), payInfo.getOrderCode());
        }

        // Set even when the row is hidden; onGetCouponList with an empty list or disEnableCoupon
        // replaces it later.
        mCouponGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PayActivity.this, CouponChoiceActivity.class);
                intent.putExtra("biz", payInfo.getBiz());
                intent.putExtra("sid", payInfo.getSid());
                // 0x1111 is matched in onActivityResult to read the chosen coupon back.
                startActivityForResult(intent, 0x1111);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x1111:
                // Null data counts as clearing the coupon: certId becomes empty and the base
                // amount is shown again.
                if (data != null) {
                    CouponInfoBean info = (CouponInfoBean) data
                            .getSerializableExtra("select_conpon");
                    mCouponChoice.setText(info.getName());
                    certId = info.getCertNo();
                    couponCalculation(info);
                    break;
                } else {
                    certId = "";
                    mCouponChoice.setText(R.string.txt_select_coupon);
                    mAmount.setText(getString(R.string.txt_rmb_symbol) + amountPrice + "");
                }
                break;
        }
    }

    /**
     * Shows fprice minus cprice, or 0.0 when the coupon exceeds the price, e.g. 10.0 and 3.3 show
     * 6.7; a zero fprice leaves the text unchanged.
     */
    private void preCoupon(double fprice, double cprice) {
        if (fprice != 0) {
            String sp = getString(R.string.txt_rmb_symbol);
            if (cprice > fprice) {
                sp = sp + "0.0";
            } else {
                sp += sub(fprice, cprice);
            }
            mAmount.setText(sp);
        }
    }

    private void couponCalculation(CouponInfoBean info) {
        // A zero amountPrice (a free order) changes certId but not the shown amount.
        if (amountPrice != 0) {
            mAmount.setText("￥" + CouponCalcUtils.calc(this, info, amountPrice));
        }
    }

    /**
     * Subtracts through BigDecimal built from the decimal strings, so 0.3 minus 0.1 gives 0.2
     * rather than 0.19999999999999998.
     */
    private Double sub(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.subtract(b2).doubleValue();
    }

    /**
     * Loading is shown before each sign request; OnSignFiled, onError, OnWeChatSignSuccess or the
     * Ali callbacks hide it.
     */
    private void doPay() {
        switch (selectRadioId) {
            case 0:
                showMsg(getResources().getString(R.string.txt_select_pay_way));
                break;
            case R.id.radio_ali:
                showLoading();
                mPayPresenter.aliPay(payInfo.getOrderCode(), certId);
                break;
            case R.id.radio_wechat:
                showLoading();
                mPayPresenter.weChatPay(payInfo.getOrderCode(), certId);
                break;
        }
    }

    /**
     * The two rows act as one radio group: each click records its radio id, checks its own button
     * and unchecks the other.
     */
    private void setRadioEvent() {
        mAliGroup = (ViewGroup) findViewById(R.id.alipay_group);
        mWeChatGroup = (ViewGroup) findViewById(R.id.wechat_group);

        mAli = (RadioButton) findViewById(R.id.radio_ali);
        mWeChat = (RadioButton) findViewById(R.id.radio_wechat);

        mAliGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRadioId = R.id.radio_ali;
                mAli.setChecked(true);
                mWeChat.setChecked(false);
            }
        });

        mWeChatGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRadioId = R.id.radio_wechat;
                mAli.setChecked(false);
                mWeChat.setChecked(true);
            }
        });
    }

    /**
     * After a cancelled payment, the coupon row's listener is swapped for one that only shows an
     * error, so the coupon can no longer be changed for this order.
     */
    private void disEnableCoupon() {
        mCouponGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showError(v, "该笔订单已提交过支付,无法更改优惠券");
            }
        });
    }


    /**
     * Delivered on the main thread, so it may update views; it handles only WeChat pay responses,
     * and codes other than the three below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResp resp) {
        // 5: WeChat pay response
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // Success is confirmed with the server; onPayConfirm then finishes the flow.
                    mOrderPresenter.payConfirm(payInfo.getOrderCode());
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    showError(mPay, "签名错误");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    disEnableCoupon();
                    break;
            }
        }
    }

    @Override
    public void OnSignFiled(String errorMsg, String errorCode) {
        hideLoading();
        showError(mPay, errorMsg);
    }

    @Override
    public void OnAliSignSuccess(String signInfo) {
        PayUtils.AliPay(this,
                signInfo,
                new PayUtils.OnAliPayListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        mOrderPresenter.payConfirm(payInfo.getOrderCode());
                    }

                    @Override
                    public void onFailed(String resultInfo) {
                        hideLoading();
                    }

                    @Override
                    public void onCancel(String result) {
                        disEnableCoupon();
                        hideLoading();
                    }
                });
    }

    @Override
    public void OnWeChatSignSuccess(WeChatPayBean signInfo) {
        // Loading is hidden before the handoff to WeChat, because its result comes back later
        // through onMessageEvent.
        hideLoading();
        PayUtils.WeChatPay(wxApi, signInfo);
    }

    @Override
    public void onOffLinePaySuccess() {

    }

    @Override
    public void onPlaceOrderSuccess(PlaceOrderResultBean orderInfo, String orderType) {

    }

    @Override
    public void onGetPayResult() {

    }

    @Override
    public void onGetOrderStateSuccess(PlaceOrderResultBean order) {

    }

    @Override
    public void onError(String errorMsg) {
        // Shared failure path for the presenters; it hides loading and shows the message on the
        // pay button.
        hideLoading();
        showError(mPay, errorMsg);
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
    public void onCustConfirmedSuccess() {

    }

    @Override
    public void onGetCouponList(List<CouponInfoBean> list) {
        // The first coupon marked as default is applied; if none is marked, certId and the shown
        // amount stay as they were.
        if (list.size() != 0) {
            for (CouponInfoBean coupon : list) {
                if (coupon.isDef()) {
                    certId = coupon.getCertNo();
                    mCouponChoice.setText(coupon.getName());
                    couponCalculation(coupon);
                    break;
                }
            }
        } else {
            // With no coupons, the row shows a fixed notice and loses its click listener.
            mCouponChoice.setText("无可用优惠券");
            mCouponChoice.setClickable(false);
            mCouponGroup.setOnClickListener(null);
        }
    }

    @Override
    public void onGetCouponList(CouponListBean listBean) {

    }

    @Override
    public void onGetStoreByCoupon(StoreListBean storeListBean) {

    }

    @Override
    public void onPayConfirm() {
        // Server confirmed the payment, so the flow ends the same way as a free payment.
        result();
    }

    @Override
    public void onDiscountFinish(DiscountInfoBean infoBean) {
        // The discounted amount becomes the base for later coupon calculations and for the amount
        // shown when a coupon is cleared.
        amountPrice = infoBean.getMoney().getAmount();
        mAmount.setText(getString(R.string.txt_rmb_symbol) + amountPrice + "");
    }

    @Override
    public void onExemptionPay() {

    }

    @Override
    public void onFreePay() {
        result();
    }

    /**
     * Both branches finish this activity; opening the order detail page passes the order code
     * under "key_order_code".
     */
    private void result() {
        if (fromOrderPage) {
            EventBus.getDefault().post(new UpdateOrderStateEvent(payInfo.getOrderCode()));
            finish();
        } else {
            Intent intent = new Intent(PayActivity.this, OrderDetailInfoActivity.class);
            intent.putExtra("key_order_code", payInfo.getOrderCode());
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initView, so no BaseResp events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Serializable so it can travel as the "payInfo" intent extra.
     */
    public static class PayInfo implements Serializable {
        /**
         * currentTime and expiredTime share one unit; their difference is passed straight to the
         * countdown view.
         */
        private long currentTime;
        private long expiredTime;
        private String orderCode;
        private String payType;
        private double price;
        private long sid;
        private String biz;

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public long getSid() {
            return sid;
        }

        public void setSid(long sid) {
            this.sid = sid;
        }

        /**
         * Overload that widens an int id to the long field.
         */
        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getBiz() {
            return biz;
        }

        public void setBiz(String biz) {
            this.biz = biz;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
