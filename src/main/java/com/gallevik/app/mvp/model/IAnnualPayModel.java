/*
 * Declares a void prepost call that takes vid, coupon ID, biz and pay type, plus two void
 * handlers: one takes an Ali sign string and one takes a WeChat pay bean.
 */
package com.gallevik.app.mvp.model;

import com.gallevik.app.bean.WeChatPayBean;

public interface IAnnualPayModel {

    void prepost(long vid, String couponId, String biz, int payType);

    void onGetAliSign(String sign);

    void onGetWeChatSign(WeChatPayBean weChatPayBean);

}
