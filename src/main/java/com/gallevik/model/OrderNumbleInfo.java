/*
 * Holds an Alipay order response: a status code, a message in desc, and a DataEntity with the
 * subject, body, amount, trade number and notify URL that the payment request needs.
 */
package com.gallevik.model;

/**
 * 支付宝下单结果 (valipayAPI, dalipayAPI, ordernumberAPI).
 */
public class OrderNumbleInfo {

    private int code;
    /**
     * Text that goes with code.
     */
    private String desc;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * The order data the Alipay request is built from.
     */
    public static class DataEntity {

        private String subject;
        private String body;
        /**
         * The amount stays a string, so it is passed on without floating-point rounding.
         */
        private String total_fee;
        private String out_trade_no;
        private String notify_url;

        public String getSubject() {
            return subject;
        }

        public String getBody() {
            return body;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getNotify_url() {
            return notify_url;
        }
    }
}
