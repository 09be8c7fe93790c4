/*
 * Holds the unread message count as a plain int in data.
 */
package com.gallevik.model;

/**
 * 未读消息数 (messagecountAPI).
 */
public class MessageCountBean {

    private int data;

    public int getData() {
        return data;
    }
}
