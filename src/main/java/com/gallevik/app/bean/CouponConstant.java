/*
 * Maps each coupon type to its display label, filled once when the class loads.
 */
package com.gallevik.app.bean;

import java.util.HashMap;
import java.util.Map;

public class CouponConstant {

    /**
     * Covers all four enum values, so get returns a label for any non-null type.
     */
    public static final Map<CouponType, String> COUPON_TYPE = new HashMap<>();

    static {
        COUPON_TYPE.put(CouponType.Money, "现金券");
        COUPON_TYPE.put(CouponType.Percent, "折扣券");
        COUPON_TYPE.put(CouponType.Equal, "等价券");
        COUPON_TYPE.put(CouponType.Present, "礼品券");
    }

    public enum CouponType {
        Money,  //现金券
        Percent,//折扣券
        Present,//礼品券
        Equal//等价券
    }
}
