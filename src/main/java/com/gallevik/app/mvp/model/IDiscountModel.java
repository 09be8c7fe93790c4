package com.gallevik.app.mvp.model;

/**
 * objectType is a long, yet its documented values are written as strings.
 */
public interface IDiscountModel {

    /**
     * 优惠券领取、解锁
     * @param objectValue "2"->code,"1"->couponID
     * @param objectType "1"->store,"2"->coupon
     * @param userPhone 用户电话
     */
    void discount(String objectValue,long objectType, String userPhone);

}
