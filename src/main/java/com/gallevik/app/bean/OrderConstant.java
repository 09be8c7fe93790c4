/*
 * Gathers order constants: state code strings, a map from each state code to a Chinese display
 * label that a static block fills once, business codes, order types, a store id and an OrderStatus
 * enum. Callers look up a state string in ORDER_STATE_NAME to get its label. Several codes share
 * one label, so a label cannot be mapped back to a single code.
 */
package com.gallevik.app.bean;

import java.util.HashMap;
import java.util.Map;

public class OrderConstant {

    /**
     * 订单状态
     */
    public static final String CustPosted = "CustPosted"; // 已下单
    /**
     * Same text as the OrderActions.CustOnlinePay name, so OrderActions.CustOnlinePay.name()
     * equals this string.
     */
    public static final String CustOnlinePay = "CustOnlinePay"; // 支付中
    public static final String ShopRefused = "ShopRefused"; // 已拒接
    public static final String CustRejected = "CustRejected"; // 已取消
    public static final String ShopAccepted = "ShopAccepted"; // 已接单
    public static final String ShopFinished = "ShopFinished"; // 服务完成
    public static final String CustEvaluated = "CustEvaluated"; //已评价\已点评
    public static final String SysOnlinePayComplete = "SysOnlinePayComplete"; //已付款
    public static final String ConfirmOfflinePayment = "ConfirmOfflinePayment"; //已付款
    public static final String SysRejectRefundComplete = "SysRejectRefundComplete"; //已取消
    public static final String CustConfirmed = "CustConfirmed"; //已完成
    public static final String SysShopUnDoAcceptTimeout = "SysShopUnDoAcceptTimeout"; //未接单
    public static final String SysShopUnDoAcceptTimeoutDone = "SysShopUnDoAcceptTimeoutDone"; //未接单
    public static final String SysRefuseRefundComplete = "SysRefuseRefundComplete"; //已拒接
    public static final String CustPaymentTimeout = "CustPaymentTimeout"; //已取消
    public static final String VehicleSentOut = "VehicleSentOut"; // 前往中
    public static final String AdminAgentCompleted = "AdminAgentCompleted"; // 已完成
    public static final String CustAgentEvaluated = "CustAgentEvaluated"; // 已评价
    public static final String CustPayConfirm = "CustPayConfirm"; // 已付款
    /**
     * The only state here with no entry in ORDER_STATE_NAME, so a get for it returns null and the
     * caller needs a fallback label.
     */
    public static final String SysPlatformForceDone = "SysPlatformForceDone";
    public static final String AdminAgentAccepted = "AdminAgentAccepted"; // 已接单
    public static final String ORDER_BIZ_RECEIVING_SIGN = "E01";
    public static final String ORDER_BIZ_DETECTION = "E03";
    public static final String ORDER_BIZ_DETECTION_PCODE = "E00";
    /**
     * Filled by the static block below during class initialization, so it is complete before
     * outside code can read it; a lookup with an unknown or null key returns null.
     */
    public static final Map<String, String> ORDER_STATE_NAME = new HashMap<String, String>();
    public static final String ORDER_TYPE_BEFORE = "Before";
    public static final String ORDER_TYPE_AFTER = "After";

    static {
        // Keys are the constants above rather than literals, so a change to a constant's value
        // moves its map entry with it.
        ORDER_STATE_NAME.put(CustPosted, "已下单");
        ORDER_STATE_NAME.put(CustOnlinePay, "支付中");
        ORDER_STATE_NAME.put(ShopRefused, "已拒接");
        ORDER_STATE_NAME.put(CustRejected, "已取消");
        ORDER_STATE_NAME.put(ShopAccepted, "已接单");
        ORDER_STATE_NAME.put(ShopFinished, "服务完成");
        ORDER_STATE_NAME.put(CustEvaluated, "已评价");
        ORDER_STATE_NAME.put(SysOnlinePayComplete, "已付款");
        ORDER_STATE_NAME.put(ShopAccepted, "已接单");
        ORDER_STATE_NAME.put(ConfirmOfflinePayment, "已付款");
        ORDER_STATE_NAME.put(SysRejectRefundComplete, "已取消");
        ORDER_STATE_NAME.put(CustConfirmed, "已完成");
        ORDER_STATE_NAME.put(SysShopUnDoAcceptTimeout, "未接单");
        ORDER_STATE_NAME.put(SysShopUnDoAcceptTimeoutDone, "未接单");
        ORDER_STATE_NAME.put(SysRefuseRefundComplete, "已拒接");
        ORDER_STATE_NAME.put(CustPaymentTimeout, "已取消");
        ORDER_STATE_NAME.put(VehicleSentOut, "前往中");
        ORDER_STATE_NAME.put(AdminAgentCompleted, "已完成");
        ORDER_STATE_NAME.put(CustAgentEvaluated, "已评价");
        ORDER_STATE_NAME.put(CustPayConfirm, "已付款");
        ORDER_STATE_NAME.put(AdminAgentAccepted, "已接单");
    }

    /**
     * Store id 0, declared as a long constant so it compares directly with long store ids.
     */
    public static final long SELF_STORE_SID = 0;

    /**
     * Eleven statuses kept apart from the string states above, with nothing in this class mapping
     * one to the other; valueOf matches names exactly, so InPayment must keep its mixed casing.
     */
    public enum OrderStatus {
        /**
         * 预下单
         */
        PREORDER,
        /**
         * 支付中
         */
        InPayment,
        /**
         * 已支付
         */
        PAID,
        /**
         * 已接单
         */
        ACCEPT,
        /**
         * 已完成
         */
        COMPLETE,
        /**
         * 已评价
         */
        EVALUATION,
        /**
         * 已取消
         */
        CANCEL,
        /**
         * 已拒接
         */
        REFUSED,
        /**
         * 拒绝超时
         */
        REJECT_TIMEOUT,
        /**
         * 退款
         */
        REFUNDS,
        /**
         * 前往中
         */
        CAR_OUT;
    }


}
