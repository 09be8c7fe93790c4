package com.gallevik.app.bean;

/**
 * What a redeemed code gave: card is the number of days the VIP card was extended, coupon the
 * coupon received. An empty value means the code gave nothing of that kind.
 */
public class RedeemSuccessBean {

    private String title;
    private String card;
    private String coupon;

    public String getTitle() {
        return title;
    }

    public String getCard() {
        return card;
    }

    public String getCoupon() {
        return coupon;
    }
}
