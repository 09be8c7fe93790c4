/*
 * Shows a finished-service notice and lets the user pay for it online or offline. The notice
 * arrives as a serialized intent extra, and its JSON content is parsed into order details that
 * fill the store, item and price labels. Online pay builds a PayInfo, hands off to PayActivity and
 * closes at once. Offline pay goes through the pay presenter, and its success or error callback
 * closes the screen: it either posts an order-state event when the same order is already open, or
 * opens the order detail screen.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.MQNoticeBean;
import com.gallevik.app.bean.OrderInfoBean;
import com.gallevik.app.bean.OrderListBean;
import com.gallevik.app.bean.PlaceOrderResultBean;
import com.gallevik.app.bean.WeChatPayBean;
import com.gallevik.app.eventbus.UpdateOrderStateEvent;
import com.gallevik.app.mvp.presenter.IOrderPresenter;
import com.gallevik.app.mvp.presenter.IPayPresenter;
import com.gallevik.app.mvp.presenter.imp.OrderPresenterImp;
import com.gallevik.app.mvp.presenter.imp.PayPresenterImp;
import com.gallevik.app.mvp.view.IOrderView;
import com.gallevik.app.mvp.view.IPayView;
import com.gallevik.app.utils.JSONUtils;
import com.gallevik.app.utils.T;

import org.greenrobot.eventbus.EventBus;

public class AftServiceFinishActivity extends BaseActivity implements View.OnClickListener, IOrderView, IPayView {
    /**
     * Intent extra key for the serialized MQNoticeBean, read once in initView.
     */
    public static final String KEY_NOTICE_INFO = "notice_ifo";
    private MQNoticeBean noticeInfo;
    private IPayPresenter payPresenter;
    private IOrderPresenter mOrderPresenter;
    private ProgressBar mLoading;
    private TextView mStoreName, mServiceItem, mOriginalPrice, mFactPrice;
    /**
     * Parsed from the notice's JSON content in setData; the online pay path later reads price,
     * code and sid from it.
     */
    private MQNoticeBean.OrderInfo orderInfo;
    private boolean isOnline;//是否是在线支付
    private Button mOnlinePay;
    private Button mOfflinePay;

    @Override
    public int initContent() {
        return R.layout.dialog_after_finish_service;
    }

    @Override
    public void initView() {
        // Callers must supply this extra, because setData and both pay paths use the notice
        // directly.
        noticeInfo = (MQNoticeBean) getIntent().getSerializableExtra(KEY_NOTICE_INFO);
        payPresenter = new PayPresenterImp(this);
        mOrderPresenter = new OrderPresenterImp(this);
        setContentView(R.layout.dialog_after_finish_service);
        mLoading = (ProgressBar) findViewById(R.id.progress_bar);
        findViewById(R.id.close).setOnClickListener(this);
        mOnlinePay = (Button) findViewById(R.id.online_pay);
        mOfflinePay = (Button) findViewById(R.id.offline_pay);
        mOfflinePay.setOnClickListener(this);
        mOnlinePay.setOnClickListener(this);
        mStoreName = (TextView) findViewById(R.id.store_name);
        mServiceItem = (TextView) findViewById(R.id.service_item);
        mOriginalPrice = (TextView) findViewById(R.id.original_price);
        mFactPrice = (TextView) findViewById(R.id.fact_price);
        setData();
    }

    /**
     * Appends each value to the label's existing layout text, so that text acts as a prefix: a
     * prefix P and a value 120 give P120. Running it twice would append the values again.
     */
    private void setData() {
        orderInfo = JSONUtils.Json2Obj(MQNoticeBean.OrderInfo.class, noticeInfo.getContent());
        mStoreName.setText(orderInfo.getShopName());
        mServiceItem.setText(orderInfo.getName());
        mOriginalPrice.setText(mOriginalPrice.getText() + String.valueOf(orderInfo.getFactPrize()));
        mFactPrice.setText("" + mFactPrice.getText() + orderInfo.getAmount());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both pay buttons show the loading indicator first. Online pay hides it again right
            // away; offline pay waits for onOffLinePaySuccess or onError to hide it.
            case R.id.close:
                finish();
                break;
            case R.id.offline_pay:
                showLoading();
                offLinePay();
                break;
            case R.id.online_pay:
                showLoading();
                onLinePay();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlaceOrderSuccess(PlaceOrderResultBean orderInfo, String orderType) {

    }

    @Override
    public void onGetOrderStateSuccess(PlaceOrderResultBean order) {

    }

    @Override
    public void onGetOrderInfo(OrderInfoBean orderInfo) {
        hideLoading();
    }

    @Override
    public void onGetOrderList(OrderListBean OrderListBean) {

    }

    @Override
    public void onOrderCancel() {

    }

    /**
     * Needs orderInfo from setData. The order code comes from the notice's bizValue and the type
     * is fixed to "After"; price, biz code and sid come from the parsed order.
     */
    private void onLinePay() {
        hideLoading();
        PayActivity.PayInfo payInfo = new PayActivity.PayInfo();
        payInfo.setOrderCode(noticeInfo.getBizValue());
        payInfo.setPayType("After");
        payInfo.setPrice(orderInfo.getFactPrize());
        payInfo.setBiz(orderInfo.getCode());
        payInfo.setSid(orderInfo.getSid());
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("payInfo", payInfo);
        // equals is called on bizValue, so a null bizValue throws here, while a null open-order
        // code from App only gives false.
        if (noticeInfo.getBizValue().equals(App.getInstance().getOpenOrderCode())) {
            intent.putExtra(PayActivity.FROM_ORDER_PAGE, true);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing right after the start means backing out of PayActivity does not return to this
        // screen.
        finish();
    }

    /**
     * Only sends the request; the result comes back through onOffLinePaySuccess or onError.
     */
    private void offLinePay() {
        payPresenter.offLinePay(noticeInfo.getBizValue());
    }

    @Override
    public void onCustConfirmedSuccess() {
        if (isOnline) {//是否是在线支付

        }
    }

    @Override
    public void OnAliSignSuccess(String signInfo) {

    }

    @Override
    public void OnWeChatSignSuccess(WeChatPayBean signInfo) {

    }

    @Override
    public void onGetPayResult() {

    }

    @Override
    public void OnSignFiled(String errorMsg, String errorCode) {

    }

    @Override
    public void onOffLinePaySuccess() {
        hideLoading();
        // If the paid order is the one App reports as open, the screen posts UpdateOrderStateEvent
        // with its code for EventBus subscribers and just closes. Otherwise it shows a toast and
        // opens OrderDetailInfoActivity for that code.
        if(noticeInfo.getBizValue().equals(App.getInstance().getOpenOrderCode())){
            EventBus.getDefault().post(new UpdateOrderStateEvent(noticeInfo.getBizValue()));
            finish();
        } else {
            T.show(this, getString(R.string.txt_offlinepay_success), Toast.LENGTH_LONG);
            Intent intent = new Intent(this, OrderDetailInfoActivity.class);
            intent.putExtra("key_order_code", noticeInfo.getBizValue());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Every presenter error is shown as a toast and closes the screen, so there is no retry from
     * here.
     */
    @Override
    public void onError(String msg) {
        hideLoading();
        T.show(this,msg,Toast.LENGTH_LONG);
        finish();
    }

    @Override
    public void onPayConfirm() {

    }

    @Override
    public void onExemptionPay() {

    }

    @Override
    public void onFreePay() {

    }
}
