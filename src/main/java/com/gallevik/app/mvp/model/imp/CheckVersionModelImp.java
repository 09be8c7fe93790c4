/*
 * Asks the version endpoint for client data tagged android_cust and hands the parsed VersionBean
 * to the presenter passed in at construction. A reply without the success flag goes to the
 * presenter's onError instead.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.VersionBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.ICheckVersionModel;
import com.gallevik.app.mvp.presenter.ICheckVersionPresenter;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 获取版本信息
 */
public class CheckVersionModelImp implements ICheckVersionModel {

    private ICheckVersionPresenter mPresenter;

    public CheckVersionModelImp(ICheckVersionPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void checkVersion() {
        RequestParams params = new RequestParams(HTTP_HOST.Version.CLIENT);
        // The client type is a fixed string, so every call asks about the same kind of client.
        params.addParameter("clientType","android_cust");
        // Uses the doGet overload with a false flag. Errors, timeouts and cancellation end without
        // a presenter callback.
        Request.doGet(params, false, new ResponseCallback<Response>() {
            @Override
            public void onError(Throwable e) { }

            @Override
            public void onTimeOut() {  }

            @Override
            public void onSuccess(Response response) {
                if(response.isSuccess()){
                    VersionBean versionBean = JSONUtils.Json2Obj(VersionBean.class,response.getData());
                    mPresenter.onCheckVersionFinish(versionBean);
                }else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }

}
