/*
 * Redeems a code with one POST to HTTP_HOST.User.Cert.REDEEM and reports to the view passed in the
 * constructor. A successful response is parsed into RedeemSuccessBean for onRedeem. Both server
 * refusals and transport errors reach onError as message text.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.RedeemSuccessBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IRedeemModel;
import com.gallevik.app.mvp.view.IRedeemView;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class RedeemModelImp implements IRedeemModel {

    private IRedeemView mView;

    public RedeemModelImp(IRedeemView mView) {
        this.mView = mView;
    }

    @Override
    public void redeem(String code) {
        RequestParams params = new RequestParams(HTTP_HOST.User.Cert.REDEEM);
        // code is sent as given, with no empty check here.
        params.addParameter("code",code);
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    RedeemSuccessBean bean = JSONUtils.Json2Obj(RedeemSuccessBean.class, response.getData());
                    mView.onRedeem(bean);
                }else{
                    mView.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                // Throwable.getMessage() can return null, in which case onError receives null.
                mView.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }
        });
    }
}
