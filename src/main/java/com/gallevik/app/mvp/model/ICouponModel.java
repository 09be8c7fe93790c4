package com.gallevik.app.mvp.model;

/**
 * The two getCouponList overloads differ by orderNo.
 */
public interface ICouponModel {

    /**
     * 根据优惠券获取车店
     * */
    void getStoreByCoupon(int page, String certNo, String position);

    /** 优惠券列表
     * @param status 01：未领取 02：未使用
     * */
    void getAllCouponList(String status, int page, int pageSize);

    /** 优惠券列表
     * */
    void getCouponList(long storeId,String biz);

    /**
     * 领取优惠卷
     * @param storeId 门店 ID
     * @param orderNo 订单编号
     * */
    void getCouponList(long storeId,String biz,String orderNo);

}
