package com.gallevik.app.bean;

import java.io.Serializable;

/**
 * When a store coupon can be used: cost is the minimum spend, null for none.
 */
public class UseRule implements Serializable {

    private Integer cost;

    public Integer getCost() {
        return cost;
    }
}
