package com.gallevik.model;

import java.util.List;

/**
 * 商品分类 (goodsTypeListAPI): brands for type 0, kinds for type 1.
 */
public class GoodsTypeListInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A brand or kind.
     */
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
