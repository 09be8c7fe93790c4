/*
 * Holds the search page's two tag lists from JSON, hot search words and hot business types, both
 * wrapped the same way as a data list of id and name pairs.
 */
package com.gallevik.app.bean;

import java.util.List;

/**
 * Hot search words (keytag) and hot business types (typetag) of the search page.
 */
public class HotKeyBean {

    private TagBean keytag;
    private TagBean typetag;

    public TagBean getKeytag() {
        return keytag;
    }

    public TagBean getTypetag() {
        return typetag;
    }

    /**
     * Shared by both members because their JSON shapes match.
     */
    public static class TagBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
