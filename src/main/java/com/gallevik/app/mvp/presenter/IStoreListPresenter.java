/*
 * Declares store list queries that take a LatLng together with paging, a condition, a sort or a
 * keyword. It also declares a single-store lookup by sid and coupon receiving by couponId, each
 * with a callback for its result, plus onError for failures.
 */
package com.gallevik.app.mvp.presenter;

import com.amap.api.maps.model.LatLng;
import com.gallevik.app.bean.StoreBean;
import com.gallevik.app.bean.StoreListBean;

public interface IStoreListPresenter {
    void getStoreList(LatLng latLng, int page, int size, String cond, String sort);

    /**
     * Same as the overload above, but takes no page size.
     */
    void getStoreList(LatLng latLng, int page, String cond, String sort);

    void getStoreListByKeyWord(String keyword, LatLng latLng, int page, String sort);

    void getStoreListByLocation(LatLng latLng);

    void onGetStoreList(StoreListBean storeListBean);

    void onError(String msg);

    void getStore(long sid);

    void onGetStore(StoreBean storeBean);

    void receive(long couponId);

    void onReceiveSuccess(long couponId);
}
