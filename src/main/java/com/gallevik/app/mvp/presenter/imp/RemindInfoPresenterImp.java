/*
 * Fetches four kinds of reminder data for a vehicle id through RemindInfoModelImp: insure,
 * maintain, limited and illegal info. Each get* method passes vid unchanged to the model method of
 * the same name, and each onGet* callback hands its own bean type to the view. onError is shared
 * by all four. No results are stored and no request checks whether another is pending, so
 * callbacks arrive in whatever order the model delivers them.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.IllegalInfoBean;
import com.gallevik.app.bean.InsureRemindInfoBean;
import com.gallevik.app.bean.LimitedInfoBean;
import com.gallevik.app.bean.MaintainRemindInfoBean;
import com.gallevik.app.mvp.model.IRemindInfoModel;
import com.gallevik.app.mvp.model.imp.RemindInfoModelImp;
import com.gallevik.app.mvp.presenter.IRemindInfoPresenter;
import com.gallevik.app.mvp.view.IRemindInfoView;

public class RemindInfoPresenterImp implements IRemindInfoPresenter {

    private IRemindInfoView mView;
    private IRemindInfoModel mModel;

    public RemindInfoPresenterImp(IRemindInfoView mView) {
        this.mView = mView;
        // Built with this presenter so that the model can call the onGet* and onError methods.
        mModel = new RemindInfoModelImp(this);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }

    @Override
    public void onGetInsureInfo(InsureRemindInfoBean insureRemindInfoBean) {
        mView.onGetInsureInfo(insureRemindInfoBean);
    }

    @Override
    public void getInsureInfo(long vid) {
        mModel.getInsureInfo(vid);
    }

    @Override
    public void getMaintainInfo(long vid) {
        mModel.getMaintainInfo(vid);
    }

    @Override
    public void onGetMaintainInfo(MaintainRemindInfoBean maintainRemindInfoBean) {
        mView.onGetMaintainInfo(maintainRemindInfoBean);
    }

    @Override
    public void getLimitedInfo(long vid) {
        mModel.getLimitedInfo(vid);
    }

    @Override
    public void onGetLimitedInfo(LimitedInfoBean limitedInfoBean) {
        mView.onGetLimitedInfo(limitedInfoBean);
    }

    @Override
    public void getIllegalInfo(long vid) {
        mModel.getIllegalInfo(vid);
    }

    @Override
    public void onGetIllegalInfo(IllegalInfoBean illegalInfoBean) {
        mView.onGetIllegalInfo(illegalInfoBean);
    }
}
