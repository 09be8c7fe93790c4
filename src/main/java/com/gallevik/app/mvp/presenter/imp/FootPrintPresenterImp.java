/*
 * Fetches a page of footprint stores through a FootPrintModelImp and forwards the StoreListBean or
 * the error message to the view.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.mvp.model.IFootPrintModel;
import com.gallevik.app.mvp.model.imp.FootPrintModelImp;
import com.gallevik.app.mvp.presenter.IFootPrintPresenter;
import com.gallevik.app.mvp.view.IFootPrintView;

public class FootPrintPresenterImp implements IFootPrintPresenter {

    private IFootPrintView mView;
    private IFootPrintModel mModel;

    public FootPrintPresenterImp(IFootPrintView mView) {
        this.mView = mView;
        mModel = new FootPrintModelImp(this);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }

    /**
     * Forwards to the view's OnGetFootPrint, whose name starts with a capital O, unlike this
     * method.
     */
    @Override
    public void onGetFootPrint(StoreListBean list) {
        mView.OnGetFootPrint(list);
    }

    @Override
    public void getFootPrint(int page) {
        mModel.getFootPrint(page);
    }
}
