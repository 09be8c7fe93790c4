/*
 * Connects an annual-inspection view to an AnnualModelImp. Each request method hands its arguments
 * to the model, and each on-prefixed callback passes the model's result straight to the view. The
 * presenter holds only these two references and does no processing, so call order and any checks
 * on the arguments rest with the view and the model.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.AnnualCarOrderInfo;
import com.gallevik.app.bean.AnnualInfo;
import com.gallevik.app.bean.AnnualMaterialInfo;
import com.gallevik.app.bean.AnnualStatusInfo;
import com.gallevik.app.mvp.model.IAnnualModel;
import com.gallevik.app.mvp.model.imp.AnnualModelImp;
import com.gallevik.app.mvp.presenter.IAnnualPresenter;
import com.gallevik.app.mvp.view.IAnnualView;

import java.util.List;

/**
 *  年检业务的MVP实现类
 */
public class AnnualPresenterImp implements IAnnualPresenter{

    /**
     * Set once in the constructor; every callback in this class, onError included, is forwarded to
     * this view.
     */
    private IAnnualView mView;
    private IAnnualModel mModel;

    /**
     * The view is stored before the model is created, and the model is handed this presenter as
     * the target for its callbacks.
     */
    public AnnualPresenterImp(IAnnualView mView) {
        this.mView = mView;
        this.mModel = new AnnualModelImp(this);
    }

    @Override
    public void annualInfo(long vid) {
        mModel.annualInfo(vid);
    }

    @Override
    public void annualStatusInfo(long vid) {
        mModel.annualStatusInfo(vid);
    }

    @Override
    public void saveAnnualInfo(AnnualInfo info) {
        // 保存年检信息
        mModel.saveAnnualInfo(info);
    }

    /**
     * accident goes through as given; the dates come back as a list of strings in onGetMaturityDate.
     */
    @Override
    public void maturityDate(long buyDate, boolean accident) {
        mModel.maturityDate(buyDate, accident);
    }

    @Override
    public void onGetAnnualInfo(AnnualInfo info) {
        mView.onGetAnnualInfo(info);
    }

    @Override
    public void onGetAnnualStatusInfo(AnnualStatusInfo info) {
        mView.onGetAnnualStatusInfo(info);
    }

    @Override
    public void onSaveSuccess() {
        mView.onSaveSuccess();
    }

    @Override
    public void onGetMaturityDate(List<String> list) {
        mView.onGetMaturityDate(list);
    }

    /**
     * orderCode and the material info pass to the model unchanged. Success is reported separately
     * through onMaterialsSubmitSuccess, which carries no data, so the view must keep what it
     * submitted if it needs it afterwards.
     */
    @Override
    public void materialsSubmit(String orderCode, AnnualMaterialInfo info) {
        mModel.materialsSubmit(orderCode, info);
    }

    @Override
    public void onMaterialsSubmitSuccess() {
        mView.onMaterialsSubmitSuccess();
    }

    /**
     * Returns nothing. The matching callback is onAnnualCheckReturn, which receives an
     * AnnualCarOrderInfo and hands it to the view.
     */
    @Override
    public void annualCheck(long vid) {
        mModel.annualCheck(vid);
    }

    @Override
    public void onAnnualCheckReturn(AnnualCarOrderInfo info) {
        mView.onAnnualCheckReturn(info);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }
}
