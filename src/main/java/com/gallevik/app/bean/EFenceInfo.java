package com.gallevik.app.bean;

/**
 * Electronic fence reminder setting. value is a JSON string holding the fence itself.
 */
public class EFenceInfo {

    private boolean enable;
    private String value;

    public boolean isEnable() {
        return enable;
    }

    public String getValue() {
        return value;
    }
}
