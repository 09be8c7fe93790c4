package com.gallevik.app.mvp.model;

import com.amap.api.maps.model.LatLng;

public interface IStoreListModel {

    void getStoreListByKeyWord(String keyword, LatLng latLng, int cars, String sidx);

    void getStoreList(LatLng latLng, int page, String type, String sidx);

    /**
     * This overload takes type as an int, while the other getStoreList takes it as a String.
     */
    void getStoreList(LatLng latLng, int type, int page, String carsId, String sidx);

    void getStoreListByLocation(LatLng latLng);

    void receive(long couponId);

    void getStore(long storeId);

}
