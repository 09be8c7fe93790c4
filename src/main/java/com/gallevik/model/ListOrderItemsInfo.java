/*
 * Wraps the cart items response: getData returns the GoodsInfo list unchanged.
 */
package com.gallevik.model;

import java.util.List;

/**
 * 购物车商品 (getorderlistitems).
 */
public class ListOrderItemsInfo {

    private List<GoodsInfo> data;

    public List<GoodsInfo> getData() {
        return data;
    }
}
