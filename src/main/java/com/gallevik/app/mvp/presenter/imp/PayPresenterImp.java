/*
 * Gets payment signatures for an order and reports the outcome to a pay view through PayModelImp.
 * aliPay and weChatPay each have a one- and a two-argument form, and the second form also passes
 * tickCode to the model. A successful sign arrives as a string for aliPay and as a WeChatPayBean
 * for weChatPay. Failures arrive through onSignFailed with a message and code. Offline, free and
 * exemption outcomes each have their own callback.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.PlaceOrderResultBean;
import com.gallevik.app.bean.WeChatPayBean;
import com.gallevik.app.mvp.model.IPayModel;
import com.gallevik.app.mvp.model.imp.PayModelImp;
import com.gallevik.app.mvp.presenter.IPayPresenter;
import com.gallevik.app.mvp.view.IPayView;

public class PayPresenterImp implements IPayPresenter {
    private IPayModel payModel;
    private IPayView payView;

    public PayPresenterImp(IPayView payView) {
        // The model is built first and payView is assigned afterwards. A callback made before the
        // constructor returns would therefore reach a null view.
        payModel=new PayModelImp(this);
        this.payView=payView;
    }

    @Override
    public void aliPay(String ocode) {
        payModel.aliPay(ocode);
    }

    @Override
    public void weChatPay(String ocode) {
        payModel.weChatPay(ocode);
    }

    @Override
    public void onSignFailed(String msg,String errorCode) {
        payView.OnSignFiled(msg,errorCode);
    }

    @Override
    public void aliPaySignScucess(String sign) {
        payView.OnAliSignSuccess(sign);
    }

    @Override
    public void weChatPaySignScucess(WeChatPayBean wcb) {
        payView.OnWeChatSignSuccess(wcb);
    }

    @Override
    public void onError(String errorMsg) {
        payView.onError(errorMsg);
    }

    @Override
    public void queryPayResult(String ocode) {

    }

    @Override
    public void onGetPayResult(PlaceOrderResultBean placeOrderResultBean) {

    }

    @Override
    public void offLinePay(String ocode) {
        payModel.offLinePay(ocode);
    }

    @Override
    public void onExemptionPay() {
        payView.onExemptionPay();
    }

    @Override
    public void onOffLinePaySuccess() {
        payView.onOffLinePaySuccess();
    }

    @Override
    public void aliPay(String ocode, String tickCode) {
        payModel.aliPay(ocode,tickCode);
    }

    @Override
    public void weChatPay(String orderCode, String tickCode) {
        payModel.weChatPay(orderCode,tickCode);
    }

    @Override
    public void onFreePay() {
        payView.onFreePay();
    }
}
