/*
 * Loads one store's details by sid. getStoreDetail sends sid to StoreDetailModelImp, which was
 * built with this presenter, and the model's onGetStoreDetail or onError result is forwarded
 * unchanged to the view. The view is stored before the model is created.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.StoreDetailBean;
import com.gallevik.app.mvp.model.IStoreDetailModel;
import com.gallevik.app.mvp.model.imp.StoreDetailModelImp;
import com.gallevik.app.mvp.presenter.IStoreDetailPresenter;
import com.gallevik.app.mvp.view.IStoreDetailView;

public class StoreDetailPresenterImp implements IStoreDetailPresenter {

    private IStoreDetailView mView;
    private IStoreDetailModel mModel;

    public StoreDetailPresenterImp(IStoreDetailView mView) {
        this.mView = mView;
        mModel = new StoreDetailModelImp(this);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }

    @Override
    public void onGetStoreDetail(StoreDetailBean storeDetailBean) {
        mView.onGetStoreDetail(storeDetailBean);
    }

    @Override
    public void getStoreDetail(long sid) {
        mModel.getStoreDetail(sid);
    }
}
