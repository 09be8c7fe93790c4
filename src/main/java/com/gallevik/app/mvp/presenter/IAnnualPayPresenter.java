/*
 * Contract for starting a payment through prepost and receiving one of three results: a WeChat pay
 * bean, an Alipay sign string, or onPassPay with an identifier string.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.AnnualPayResult;
import com.gallevik.app.bean.WeChatPayBean;

public interface IAnnualPayPresenter extends BasePresenter {

    void prepost(long vid, String couponId, String biz, int payType);

    void onGetWeChatSign(AnnualPayResult<WeChatPayBean> pay);

    void onGetAliSign(AnnualPayResult<String> pay);

    void onPassPay(String no);
}
