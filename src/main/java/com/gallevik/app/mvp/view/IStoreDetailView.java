/*
 * Receives one store's details as StoreDetailBean, with errors through BaseView.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.StoreDetailBean;

/**
 * 门店详情view
 */
public interface IStoreDetailView extends BaseView{
    void onGetStoreDetail(StoreDetailBean storeDetail);
}
