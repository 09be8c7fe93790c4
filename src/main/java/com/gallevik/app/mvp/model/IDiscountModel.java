/*
 * Declares one void call that takes a code string, a long sid and a biz string.
 */
package com.gallevik.app.mvp.model;

public interface IDiscountModel {

    /**
     * 优惠券领取、解锁
     */
    void discount(String code,long sid, String biz);

}
