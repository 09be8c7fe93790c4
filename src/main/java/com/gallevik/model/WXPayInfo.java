/*
 * Holds a WeChat prepay response: a code and a DataEntity with the seven values a PayReq is filled
 * from. The values are strings, timestamp included, so they go into the request as received.
 */
package com.gallevik.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信下单结果 (vwxpayPAI, dwxpayAPI, wxgoodpayAPI): the fields of a WeChat PayReq.
 */
public class WXPayInfo {

    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Prepay data; "package" is a Java keyword, so that field is packageX.
     */
    public static class DataEntity {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * Maps the JSON key "package" onto packageX; without it Gson would look for a key named
         * packageX and leave the field null.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
