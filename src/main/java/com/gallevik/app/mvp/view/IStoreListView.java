/*
 * Store list and single-store results arrive as beans, and a claimed coupon is reported by its id.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.StoreBean;
import com.gallevik.app.bean.StoreListBean;

public interface IStoreListView{
    void onStoreListResult(StoreListBean data);
    void onGetStore(StoreBean storeBean);
    void onReceiveSuccess(long couponId);
    void onError(String msg);
}
