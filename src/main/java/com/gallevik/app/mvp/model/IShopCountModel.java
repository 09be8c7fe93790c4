/*
 * Declares one void count call that takes a store ID and a ShopCountType.
 */
package com.gallevik.app.mvp.model;

import com.gallevik.app.bean.ShopCountType;

public interface IShopCountModel {

    void count(long storeId, ShopCountType type);

}
