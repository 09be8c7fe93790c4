/*
 * Holds one page of order summaries as parsed, read only through getters. Each summary is a flat
 * subset of an order's detail and has its own smaller BizBean carrying only code and name.
 */
package com.gallevik.app.bean;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class OrderListBean {

    /**
     * Stays null if never set, and getContent returns it as is.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String code;
        private String shopLogo;
        private String shopName;
        /**
         * An OrderConstant status name.
         */
        private String status;
        /**
         * Milliseconds since the epoch.
         */
        private long creTime;
        /**
         * A double, so a value such as 99.9 is held as the nearest binary value and needs
         * formatting before it is shown.
         */
        private double realPay;
        private BizBean biz;

        public String getCode() {
            return code;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public String getStatus() {
            return status;
        }

        /**
         * A long that new java.util.Date(creTime) turns into an instant.
         */
        public long getCreTime() {
            return creTime;
        }

        public double getRealPay() {
            return realPay;
        }

        public BizBean getBiz() {
            return biz;
        }

        public static class BizBean {

            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
