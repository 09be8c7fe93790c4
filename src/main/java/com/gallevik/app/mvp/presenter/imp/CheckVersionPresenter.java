/*
 * Forwards a version check to a CheckVersionModelImp and passes the resulting VersionBean or error
 * message to the view.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.VersionBean;
import com.gallevik.app.mvp.model.ICheckVersionModel;
import com.gallevik.app.mvp.model.imp.CheckVersionModelImp;
import com.gallevik.app.mvp.presenter.ICheckVersionPresenter;
import com.gallevik.app.mvp.view.ICheckVersionView;

public class CheckVersionPresenter implements ICheckVersionPresenter {

    private ICheckVersionView mView;
    private ICheckVersionModel mModel;

    /**
     * mView is assigned before the model is built with this presenter as its callback target.
     */
    public CheckVersionPresenter(ICheckVersionView mView) {
        this.mView = mView;
        mModel = new CheckVersionModelImp(this);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }

    @Override
    public void onCheckVersionFinish(VersionBean versionBean) {
        mView.onCheckVersionFinish(versionBean);
    }

    /**
     * Returns nothing; results reach the view through this class's onCheckVersionFinish or
     * onError.
     */
    @Override
    public void checkVersion() {
        mModel.checkVersion();
    }
}
