/*
 * Carries the six fields of a WeChat payment request as strings with getters only, so nothing in
 * the class changes them once filled.
 */
package com.gallevik.app.bean;

/**
 * The signed WeChat payment request the backend prepares for the WeChat app.
 */
public class WeChatPayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a string, not a number, so the value passes on exactly as written.
     */
    private String timestamp;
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

    public String getSign() {
        return sign;
    }
}
