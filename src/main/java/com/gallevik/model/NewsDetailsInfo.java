/*
 * Holds an article's paragraphs with the response code; getData returns them in list order, one
 * content string each.
 */
package com.gallevik.model;

import java.util.List;

/**
 * 资讯详情 (newsdetailAPI): the article's paragraphs in order.
 */
public class NewsDetailsInfo {

    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One paragraph.
     */
    public static class DataEntity {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
