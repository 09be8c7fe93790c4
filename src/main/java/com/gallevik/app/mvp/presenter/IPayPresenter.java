package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.PlaceOrderResultBean;
import com.gallevik.app.bean.WeChatPayBean;

public interface IPayPresenter {

    /**
     * aliPay and weChatPay each have an overload without couponCode. Signs come back through the
     * matching Scucess callback.
     */
    void aliPay(String orderCode, String couponCode);

    void aliPay(String orderCode);

    void aliPaySignScucess(String sign);

    void weChatPay(String orderCode, String couponCode);

    void weChatPay(String orderCode);

    void weChatPaySignScucess(WeChatPayBean pay);

    void queryPayResult(String orderCode);

    void onGetPayResult(PlaceOrderResultBean placeOrderResultBean);

    void offLinePay(String orderCode);

    void onOffLinePaySuccess();

    void onError(String message);

    void onFreePay();

    void onExemptionPay();

    /**
     * A sign failure carries the error code along with the message, so the view receives both.
     */
    void onSignFailed(String msg, String errorCode);
}
