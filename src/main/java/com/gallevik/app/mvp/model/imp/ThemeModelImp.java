/*
 * Fetches a theme by code and reports it directly to a view rather than to a presenter. getTheme
 * sends a GET with the code and the extra false argument to doGet. On success the response data is
 * parsed into ThemeBean and passed to onGetTheme. Server failures and transport errors reach the
 * view's onError, while timeouts and cancellations are ignored.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.ThemeBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IThemeModel;
import com.gallevik.app.mvp.view.IThemeView;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class ThemeModelImp implements IThemeModel {
    private IThemeView mView;

    public ThemeModelImp(IThemeView mView) {
        this.mView = mView;
    }

    @Override
    public void getTheme(String code) {
        RequestParams params = new RequestParams(HTTP_HOST.Data.THEME);
        params.addParameter("code", code);
        Request.doGet(params, false, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onTimeOut() {

            }

            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    // Parsing and delivery happen in one step; onGetTheme receives whatever
                    // Json2Obj returns for the data string.
                    mView.onGetTheme(JSONUtils.Json2Obj(ThemeBean.class, response.getData()));
                } else {
                    mView.onError(response.getMessage());
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                mView.onError(ex.getMessage());
            }
        });
    }
}
