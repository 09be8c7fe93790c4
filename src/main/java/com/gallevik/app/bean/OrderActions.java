/*
 * Six user order actions, listed by values() in declaration order.
 */
package com.gallevik.app.bean;

/**
 * 用户操作订单动作
 */
public enum OrderActions {

    CustCancel,
    CustOnlinePay,
    CustOfflinePay,
    CustComplete,
    CustComment,
    CustNotComment
}
