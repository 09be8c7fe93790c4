/*
 * Holds the order list response: each DataBean pairs an order id with the GoodsInfo items of that
 * order.
 */
package com.gallevik.model;

import java.util.List;

/**
 * 订单列表 (reciveorretordersAPI).
 */
public class OrderListinfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order with its goods.
     */
    public static class DataBean {

        private String id;
        /**
         * Holds the goods of this order only, as GoodsInfo objects.
         */
        private List<GoodsInfo> goods;

        public String getId() {
            return id;
        }

        public List<GoodsInfo> getGoods() {
            return goods;
        }
    }
}
