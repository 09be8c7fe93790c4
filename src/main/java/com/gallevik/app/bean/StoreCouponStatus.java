/*
 * Three states; valueOf accepts only these exact names, case included.
 */
package com.gallevik.app.bean;

/**
 * 优惠券状态
 */

public enum StoreCouponStatus {


    AlreadyReceived,
    UnReceived,
    CannotReceived
}
