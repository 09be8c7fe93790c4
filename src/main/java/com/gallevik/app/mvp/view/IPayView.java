/*
 * WeChat signing yields a WeChatPayBean, Alipay a sign string, and OnSignFiled a message with an
 * error code; the other outcomes carry no data.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.WeChatPayBean;

/**
 * 关于支付的接口
 */
public interface IPayView {
    void OnWeChatSignSuccess(WeChatPayBean data);
    void OnAliSignSuccess(String sign);
    void OnSignFiled(String message,String errorCode);
    void onFreePay();
    void onExemptionPay();
    void onOffLinePaySuccess();
    void onGetPayResult();
    void onError(String error);
}
