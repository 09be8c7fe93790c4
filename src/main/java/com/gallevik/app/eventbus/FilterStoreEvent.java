package com.gallevik.app.eventbus;

/**
 * Asks the store lists to filter by a business code; the name is the text shown for it.
 */
public class FilterStoreEvent {

    private String bizCode;
    private String bizName;

    public FilterStoreEvent(String bizCode, String bizName) {
        this.bizCode = bizCode;
        this.bizName = bizName;
    }

    public String getBizCode() {
        return bizCode;
    }

    public String getBizName() {
        return bizName;
    }
}
