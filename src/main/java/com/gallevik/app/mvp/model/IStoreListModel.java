package com.gallevik.app.mvp.model;

import com.amap.api.maps.model.LatLng;

public interface IStoreListModel {

    void getStoreListByKeyWord(String keyword, LatLng latLng, int page, String sidx);

    void getStoreList(LatLng latLng, int page, String type, String sidx);

    /**
     * This overload also takes pageSize, which the other getStoreList leaves to the model.
     */
    void getStoreList(LatLng latLng, int page, int pageSize, String type, String sidx);

    void getStoreListByLocation(LatLng latLng);

    void receive(long couponId);

    void getStore(long storeId);

}
