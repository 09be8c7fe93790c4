/*
 * Declares void payment calls keyed by order number. The Ali and WeChat calls each have an
 * overload that adds a coupon number, and there are separate calls for offline pay and for
 * querying the pay result.
 */
package com.gallevik.app.mvp.model;

public interface IPayModel {

    void aliPay(String orderNO);

    void aliPay(String orderNO, String CouponNo);

    void weChatPay(String orderNO);

    void weChatPay(String orderNO, String CouponNo);

    void offLinePay(String orderNO);

    /**
     * 查询支付结果
     * @param orderNo 结算支付中传递过来的订单ID
     */
    void queryPayResult(String orderNo);

}
