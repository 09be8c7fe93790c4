/*
 * Pairs a ShopCouponInfo with its StoreCouponStatus, an obtain flag and an expiry time kept as
 * text. It is Serializable, so Java serialization writes the coupon too and fails with
 * NotSerializableException if ShopCouponInfo is not serializable.
 */
package com.gallevik.app.bean;

import java.io.Serializable;

/**
 * 优惠券
 */
public class StoreCouponItem implements Serializable {

    private ShopCouponInfo coupon;
    private StoreCouponStatus status;
    private boolean obtain;
    private String expireTime;

    public ShopCouponInfo getCoupon() {
        return coupon;
    }

    public void setCoupon(ShopCouponInfo coupon) {
        this.coupon = coupon;
    }

    public StoreCouponStatus getStatus() {
        return status;
    }

    public void setStatus(StoreCouponStatus status) {
        this.status = status;
    }

    public boolean isObtain() {
        return obtain;
    }

    public void setObtain(boolean obtain) {
        this.obtain = obtain;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
