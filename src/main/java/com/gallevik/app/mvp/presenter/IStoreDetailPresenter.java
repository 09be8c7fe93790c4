/*
 * Declares a store-detail request by long sid and the callback that receives its StoreDetailBean.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.StoreDetailBean;

public interface IStoreDetailPresenter extends BasePresenter{

    void getStoreDetail(long sid);

    void onGetStoreDetail(StoreDetailBean storeDetailBean);
}
