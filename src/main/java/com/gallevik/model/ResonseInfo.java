package com.gallevik.model;

/**
 * Common status response: code 1 is success, desc the message, data a plain value (e.g. the
 * cart id of getCarid).
 */
public class ResonseInfo {

    private int code;
    private String desc;
    private String data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResonseInfo{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
