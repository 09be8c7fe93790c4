/*
 * Wraps the goods list response: getData returns the GoodsInfo list unchanged.
 */
package com.gallevik.model;

import java.util.List;

/**
 * 商品列表 (goodslistAPI).
 */
public class GoodsListInfo {

    private List<GoodsInfo> data;

    public List<GoodsInfo> getData() {
        return data;
    }
}
