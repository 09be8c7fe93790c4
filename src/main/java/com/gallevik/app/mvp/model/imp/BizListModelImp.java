/*
 * Loads the main and sub business lists in a single GET, passing the two codes comma-joined. It
 * delivers the parsed BizListBean to onGeBizList on the presenter given at construction. Failures
 * end at onError with either the exception text or the server's message, while a cancel produces
 * no callback.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.BizListBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IBizListModel;
import com.gallevik.app.mvp.presenter.IBizListPresenter;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class BizListModelImp implements IBizListModel {
    /**
     * Target of both the list and the error messages; the model holds no other state.
     */
    private IBizListPresenter mPresenter;

    public BizListModelImp(IBizListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getBizList() {
        RequestParams params = new RequestParams(HTTP_HOST.Data.BIZ_LIST);
        params.addParameter("code","mainbiz,subbiz");
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }

            // A timeout is passed to the presenter as an error, like transport errors and
            // unsuccessful responses.
            @Override
            public void onTimeOut() {
                mPresenter.onError("请求超时，请稍后再试");
            }

            @Override
            public void onSuccess(Response result) {
                // Only a successful response's data is parsed; otherwise the server's own message
                // is forwarded unchanged.
                if (result.isSuccess()){
                    BizListBean bizlist = JSONUtils.Json2Obj(BizListBean.class, result.getData());
                    mPresenter.onGeBizList(bizlist);
                }else{
                    mPresenter.onError(result.getMessage());
                }
            }
        });
    }
}
