package com.gallevik.app.bean;

/**
 * Answer to placing an order: its code and state, its money and the store that took it.
 */
public class PlaceOrderResultBean {

    private String code;
    /**
     * An OrderConstant status name.
     */
    private String status;
    /**
     * Milliseconds since the epoch; currentTime is the server's clock.
     */
    private long expiredTime;
    private long currentTime;
    private String bizType;
    private OrderMoneyBean orderMoney;
    private SalerBean saler;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getBizType() {
        return bizType;
    }

    public OrderMoneyBean getOrderMoney() {
        return orderMoney;
    }

    public SalerBean getSaler() {
        return saler;
    }

    public static class OrderMoneyBean {

        /**
         * "Before" or "After".
         */
        private String payType;
        private double realPay;

        public String getPayType() {
            return payType;
        }

        public double getRealPay() {
            return realPay;
        }
    }

    public static class SalerBean {

        private long sid;

        public long getSid() {
            return sid;
        }
    }
}
