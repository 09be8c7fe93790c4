package com.gallevik.app.mvp.model;

/**
 * The two getCouponList overloads differ by couponNo and orderNo; the store ID is a long there but
 * a String in getAllCouponList.
 */
public interface ICouponModel {

    /**
     * 根据优惠券获取车店
     * @param couponId 优惠券ID
     * */
    void getStoreByCoupon(int couponId, String longitude, String latitude);

    /** 优惠券列表
     * @param status 01：未领取 02：未使用
     * */
    void getAllCouponList(String storeId, int status, int page);

    /** 优惠券列表
     * @param status 01：未领取 02：未使用
     * */
    void getCouponList(long storeId,String status);

    /**
     * 领取优惠卷
     * @param storeId 门店 ID
     * @param couponNo 优惠卷编号
     * @param orderNo 订单编号
     * */
    void getCouponList(long storeId,String couponNo,String orderNo);

}
