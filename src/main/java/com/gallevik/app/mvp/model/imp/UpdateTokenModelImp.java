/*
 * Asks the server for a fresh token and hands the returned data string to the presenter. The GET
 * carries no parameters of its own. Only a successful response produces a callback. A failed
 * response, a transport error, a timeout or a cancellation ends silently, so the presenter is
 * never told that a refresh did not happen.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IUpdateTokenModel;
import com.gallevik.app.mvp.presenter.IUpdateTokenPresenter;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class UpdateTokenModelImp implements IUpdateTokenModel {
    private IUpdateTokenPresenter mPresenter;

    public UpdateTokenModelImp(IUpdateTokenPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void updateToken() {
        RequestParams params = new RequestParams(HTTP_HOST.Token.REFRESH_TOKEN);
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onTimeOut() {
            }
            @Override
            public void onSuccess(Response response) {
                if(response.isSuccess()){
                    // The raw data string is passed as-is, with no JSON parsing, unlike this
                    // document's other success paths.
                    mPresenter.onGetNewToken(response.getData());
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
            }

        });
    }
}
