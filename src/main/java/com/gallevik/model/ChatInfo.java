/*
 * Holds a parsed message-board history: a code and a list of messages, each with its text and its
 * creation time as a string.
 */
package com.gallevik.model;

import java.util.List;

/**
 * 留言板历史 (messlistAPI).
 */
public class ChatInfo {

    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One message of the board.
     */
    public static class DataEntity {

        private String content;
        private String createdatetime;

        public String getContent() {
            return content;
        }

        public String getCreatedatetime() {
            return createdatetime;
        }
    }
}
