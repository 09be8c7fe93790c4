package com.gallevik.app.bean;

import java.io.Serializable;

/**
 * A coupon a store hands out.
 */
public class ShopCouponInfo implements Serializable {

    private long id;
    private String title;
    private float prize;
    /**
     * Name of the business the coupon applies to.
     */
    private String bizName;
    private UseRule useRule;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public float getPrize() {
        return prize;
    }

    public String getBizName() {
        return bizName;
    }

    public UseRule getUseRule() {
        return useRule;
    }
}
