package com.gallevik.app.bean;

import java.io.Serializable;

/**
 * A push message from the broker. For biz "Order", bizValue is the order code and content is
 * itself a JSON string of an OrderInfo.
 */
public class MQNoticeBean implements Serializable {

    private String biz;
    private String bizValue;
    private String title;
    private String content;
    private SenderBean sender;

    public String getBiz() {
        return biz;
    }

    public String getBizValue() {
        return bizValue;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public SenderBean getSender() {
        return sender;
    }

    public static class SenderBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * The order state carried in the content of an order message.
     */
    public static class OrderInfo {

        private String status;
        /**
         * "Before" or "After".
         */
        private String payMent;
        private String code;
        private String pcode;
        private String shopName;
        private String name;
        private double factPrize;
        private double amount;
        private int sid;

        public String getStatus() {
            return status;
        }

        public String getPayMent() {
            return payMent;
        }

        public String getCode() {
            return code;
        }

        public String getPcode() {
            return pcode;
        }

        public String getShopName() {
            return shopName;
        }

        public String getName() {
            return name;
        }

        public double getFactPrize() {
            return factPrize;
        }

        public double getAmount() {
            return amount;
        }

        public int getSid() {
            return sid;
        }
    }
}
