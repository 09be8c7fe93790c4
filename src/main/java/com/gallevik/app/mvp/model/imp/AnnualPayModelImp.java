/*
 * Starts payment for an annual-inspection order and routes the server's reply by whether payment
 * is still needed and by payment type. prepost posts the order fields and first reads the payload
 * as a plain AnnualPayResult to check isPay. When payment is required, it parses the same payload
 * a second time with a generic type that matches the chosen channel. Errors, timeouts and
 * unsuccessful responses go to mPresenter.onError; cancels produce no callback.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.AnnualPayResult;
import com.gallevik.app.bean.WeChatPayBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IAnnualPayModel;
import com.gallevik.app.mvp.presenter.IAnnualPayPresenter;
import com.gallevik.app.utils.JSONUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class AnnualPayModelImp implements IAnnualPayModel {
    private IAnnualPayPresenter mPresenter;

    public AnnualPayModelImp(IAnnualPayPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void prepost(long vid,String couponId,String biz,int payType) {
        RequestParams params = new RequestParams(HTTP_HOST.Order.ANNUAL_PREPOST);
        // sid is always sent as 0 from this method; callers cannot set it.
        params.addParameter("sid",0L);
        params.addParameter("vid",vid);
        params.addParameter("coupon",couponId);
        params.addParameter("biz",biz);
        params.addParameter("pay",payType);
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {}

            @Override
            public void onFinished() {}
            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {
                mPresenter.onError("请求数据超时");
            }

            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()){
                    AnnualPayResult payStatus = JSONUtils.Json2Obj(AnnualPayResult.class, result.getData());
                    // When isPay is false no payment step follows, so only the order code reaches
                    // onPassPay.
                    if (!payStatus.isPay()){
                        mPresenter.onPassPay(payStatus.getCode());
                    }else{
                        // payType 1 parses the payload with WeChatPayBean as the generic part, and
                        // payType 2 parses it with String. TypeToken keeps that generic type
                        // available at runtime for the parser. Any other payType matches no case,
                        // and the presenter gets no call.
                        switch (payType){
                            case 1:
                                Type type = new TypeToken<AnnualPayResult<WeChatPayBean>>(){}.getType();
                                AnnualPayResult<WeChatPayBean> weChatResult = JSONUtils.Json2Obj(type, result.getData());
                                mPresenter.onGetWeChatSign(weChatResult);
                                break;
                            case 2:
                                Type aliType = new TypeToken<AnnualPayResult<String>>(){}.getType();
                                AnnualPayResult<String> aliResult = JSONUtils.Json2Obj(aliType, result.getData());
                                mPresenter.onGetAliSign(aliResult);
                                break;
                        }
                    }
                }else{
                    mPresenter.onError(result.getMessage());
                }
            }
        });
    }

    /**
     * Both of these interface methods are empty here; the signs reach the presenter from prepost's
     * success branch instead.
     */
    @Override
    public void onGetWeChatSign(WeChatPayBean signInfo) {}

    @Override
    public void onGetAliSign(String sign) {}
}
