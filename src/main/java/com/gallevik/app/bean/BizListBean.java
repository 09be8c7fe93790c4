package com.gallevik.app.bean;

import java.util.List;

/**
 * Main and sub business categories. A sub item's refer holds the id of its main category.
 */
public class BizListBean {

    private SubbizBean mainbiz;
    private SubbizBean subbiz;

    public SubbizBean getMainbiz() {
        return mainbiz;
    }

    public SubbizBean getSubbiz() {
        return subbiz;
    }

    public static class SubbizBean {

        private List<BizItem> data;

        public List<BizItem> getData() {
            return data;
        }
    }

    public static class BizItem {

        private String id;
        private String name;
        private String refer;
        /**
         * Not in the JSON; filled on the client with the sub items of this main category.
         */
        private List<BizItem> subBizList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRefer() {
            return refer;
        }

        public void setRefer(String refer) {
            this.refer = refer;
        }

        public List<BizItem> getSubBizList() {
            return subBizList;
        }

        public void setSubBizList(List<BizItem> subBizList) {
            this.subBizList = subBizList;
        }
    }
}
