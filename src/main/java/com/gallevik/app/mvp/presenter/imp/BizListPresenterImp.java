/*
 * Forwards a biz list request to a BizListModelImp and hands the resulting BizListBean or the
 * error message to the view.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.BizListBean;
import com.gallevik.app.mvp.model.IBizListModel;
import com.gallevik.app.mvp.model.imp.BizListModelImp;
import com.gallevik.app.mvp.presenter.IBizListPresenter;
import com.gallevik.app.mvp.view.IBizListView;

public class BizListPresenterImp implements IBizListPresenter {

    private IBizListModel mModel;
    private IBizListView mView;

    public BizListPresenterImp(IBizListView mView) {
        this.mView = mView;
        this.mModel = new BizListModelImp(this);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }

    /**
     * The interface method is onGeBizList, and it forwards to the view's onGetBizList, so renaming
     * one of them does not rename the other.
     */
    @Override
    public void onGeBizList(BizListBean bizlist) {
        mView.onGetBizList(bizlist);
    }

    @Override
    public void getBizList() {
        mModel.getBizList();
    }
}
