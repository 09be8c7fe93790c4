package com.gallevik.model;

import java.util.List;

/**
 * 资讯分类 (articletypeApi).
 */
public class NewsTypeInfo {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * A category: its numeric id as text and its name (zxmc).
     */
    public static class DataEntity {

        private String id;
        private String zxmc;

        public String getId() {
            return id;
        }

        public String getZxmc() {
            return zxmc;
        }
    }
}
