package com.gallevik.app.bean;

import java.util.List;

/**
 * One page of order messages. An item's bizValue is the order code and its content a JSON string
 * of the order's state (read as OrderContent or MQNoticeBean.OrderInfo).
 */
public class OrderNoticeBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String title;
        /**
         * Milliseconds since the epoch.
         */
        private long time;
        private String bizValue;
        private String content;

        public String getTitle() {
            return title;
        }

        public long getTime() {
            return time;
        }

        public String getBizValue() {
            return bizValue;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * The business codes in an order message's content.
     */
    public static class OrderContent {

        private String code;
        /**
         * Parent business code, e.g. "E00" for annual inspection.
         */
        private String pcode;

        public String getCode() {
            return code;
        }

        public String getPcode() {
            return pcode;
        }
    }
}
