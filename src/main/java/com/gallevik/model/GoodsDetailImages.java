package com.gallevik.model;

import java.util.List;

/**
 * 商品详情图片 (goodsMapsApi).
 */
public class GoodsDetailImages {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One picture; filepath is relative to the image host.
     */
    public static class DataBean {

        private String filepath;

        public String getFilepath() {
            return filepath;
        }
    }
}
