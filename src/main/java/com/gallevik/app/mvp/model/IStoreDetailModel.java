/*
 * Declares one void call that fetches a store's detail by long store ID.
 */
package com.gallevik.app.mvp.model;

public interface IStoreDetailModel {

    void getStoreDetail(long storeId);

}
