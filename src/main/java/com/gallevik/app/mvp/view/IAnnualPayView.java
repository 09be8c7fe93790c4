/*
 * Annual-inspection payment callbacks: onPassPay gets only an order code, while WeChat and Alipay
 * signing results arrive wrapped in AnnualPayResult.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.AnnualPayResult;
import com.gallevik.app.bean.WeChatPayBean;

/**
 * 年审支付view
 */
public interface IAnnualPayView extends BaseView{
    void onPassPay(String orderCode);
    void onGetWeChatSign(AnnualPayResult<WeChatPayBean> bean);
    void onGetAliSign(AnnualPayResult<String> sign);
}
