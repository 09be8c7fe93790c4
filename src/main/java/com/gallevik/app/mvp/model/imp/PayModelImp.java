/*
 * Starts payment for an order through three endpoints. Two are Alipay and WeChat requests that ask
 * the server for a signed payment payload; the third is an offline payment request. The two online
 * requests share a rule: an optional coupon is added only when non-empty. They also treat a data
 * string that Boolean.parseBoolean reads as true as meaning no payment is needed, reported as
 * onFreePay. The one-argument overloads delegate with a null coupon. Results reach the presenter
 * given to the constructor, and each method routes failures differently, as noted at each.
 */
package com.gallevik.app.mvp.model.imp;

import android.text.TextUtils;

import com.gallevik.app.bean.WeChatPayBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IPayModel;
import com.gallevik.app.mvp.presenter.IPayPresenter;
import com.gallevik.app.utils.JSONUtils;
import com.gallevik.app.utils.L;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class PayModelImp implements IPayModel {

    private IPayPresenter payPresenter;

    public PayModelImp(IPayPresenter payPresenter) {
        this.payPresenter = payPresenter;
    }

    @Override
    public void aliPay(String orderCode, String coupon) {
        RequestParams params = new RequestParams(HTTP_HOST.Order.ALI_PAY);
        params.addParameter("code",orderCode);
        params.addParameter("pay", 2);
        if (!TextUtils.isEmpty(coupon))
            params.addParameter("coupon",coupon);
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response res) {
                if (res.isSuccess()) {
                    // parseBoolean is true only for "true" in any letter case. Data "TRUE" leads
                    // to onFreePay, while a signature string or null yields false and goes to
                    // aliPaySignScucess.
                    boolean free = Boolean.parseBoolean(res.getData());
                    if (free){
                        payPresenter.onFreePay();
                    } else{
                        payPresenter.aliPaySignScucess(res.getData());
                    }
                } else {
                    // Refusals here pass both message and error code to onSignFailed, unlike
                    // weChatPay, which uses onError.
                    payPresenter.onSignFailed(res.getMessage(), res.getErrorCode());
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                // Transport errors in aliPay reach the presenter as the exception message.
                payPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }

    @Override
    public void weChatPay(String orderCode,String coupon) {
        RequestParams params = new RequestParams(HTTP_HOST.Order.WECHAT_PAY);
        params.addParameter("pay",1);
        params.addParameter("code", orderCode);
        if (!TextUtils.isEmpty(coupon))
            params.addParameter("coupon",coupon);

        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response res) {
                if (res.isSuccess()) {
                    boolean free = Boolean.parseBoolean(res.getData());
                    if (free){
                        payPresenter.onFreePay();
                    }else{
                        WeChatPayBean result = JSONUtils.Json2Obj(WeChatPayBean.class, res.getData());
                        payPresenter.weChatPaySignScucess(result);
                    }
                } else {
                    payPresenter.onError(res.getMessage());
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                // Transport errors are only logged, after a null check on ex; the presenter is not
                // called.
                if (ex!=null)
                    L.e(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }

    @Override
    public void aliPay(String orderCode) {
        // A null coupon makes TextUtils.isEmpty true, so no coupon parameter is sent.
        aliPay(orderCode,null);
    }

    @Override
    public void weChatPay(String orderCode) {
        weChatPay(orderCode,null);
    }

    @Override
    public void offLinePay(String orderCode) {
        RequestParams params = new RequestParams(HTTP_HOST.Order.OFFLINE_PAY);
        params.addParameter("code", orderCode);
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response res) {
                if (res.isSuccess()) {
                    payPresenter.onOffLinePaySuccess();
                } else {
                    payPresenter.onError(res.getMessage());
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                L.e(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }

    @Override
    public void queryPayResult(String orderCode) {

    }
}
