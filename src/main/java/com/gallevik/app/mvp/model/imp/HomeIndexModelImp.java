/*
 * Fetches the home screen's slider data and delivers it to the view given at construction.
 * getHomeIndex issues a GET through the app's Request helper, passing false as its extra flag. The
 * callback parses a successful payload into a HomeIndexBean for onGetHomeIndex. A failed response
 * or a transport error reaches the view's onError with its message text.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.HomeIndexBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IHomeIndexModel;
import com.gallevik.app.mvp.view.IHomeIndexView;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class HomeIndexModelImp implements IHomeIndexModel {

    private IHomeIndexView mView;

    public HomeIndexModelImp(IHomeIndexView view) {
        mView = view;
    }

    @Override
    public void getHomeIndex() {
        RequestParams params = new RequestParams(HTTP_HOST.Home.Slider);
        Request.doGet(params, false, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()){
                    HomeIndexBean index = JSONUtils.Json2Obj(HomeIndexBean.class,response.getData());
                    mView.onGetHomeIndex(index);
                }else{
                    mView.onError(response.getMessage());
                }
            }

            // Only transport errors reach onError here. The cancel, finish and timeout hooks do
            // nothing, so the view hears nothing in those cases.
            @Override
            public void onError(Throwable ex) {
                mView.onError(ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onTimeOut() {

            }
        });

    }
}
