/*
 * Passes a payment prepost request from the view to an AnnualPayModelImp and hands the model's
 * replies to the view unchanged. The presenter holds only the view and the model, both set in the
 * constructor, and does no processing of its own.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.AnnualPayResult;
import com.gallevik.app.bean.WeChatPayBean;
import com.gallevik.app.mvp.model.IAnnualPayModel;
import com.gallevik.app.mvp.model.imp.AnnualPayModelImp;
import com.gallevik.app.mvp.presenter.IAnnualPayPresenter;
import com.gallevik.app.mvp.view.IAnnualPayView;

public class AnnualPayPresenter implements IAnnualPayPresenter {

    private IAnnualPayView mView;
    private IAnnualPayModel mModel;

    /**
     * The view is stored before the model is built with this presenter as its callback target, so
     * a callback made while the model is being constructed would find mView already set.
     */
    public AnnualPayPresenter(IAnnualPayView mView) {
        this.mView = mView;
        this.mModel = new AnnualPayModelImp(this);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }

    /**
     * vid, couponCode, biz and payType go to the model as given. This presenter makes no choice
     * among the replies: whichever of onGetWeChatSign, onGetAliSign, onPassPay or onError the
     * model calls is handed straight to the view, so the view must handle each one.
     */
    @Override
    public void prepost(long vid, String couponCode, String biz, int payType) {
        mModel.prepost(vid, couponCode, biz, payType);
    }

    @Override
    public void onGetWeChatSign(AnnualPayResult<WeChatPayBean> signInfo) {
        mView.onGetWeChatSign(signInfo);
    }

    @Override
    public void onGetAliSign(AnnualPayResult<String> sign) {
        mView.onGetAliSign(sign);
    }

    @Override
    public void onPassPay(String orderCode) {
        mView.onPassPay(orderCode);
    }
}
