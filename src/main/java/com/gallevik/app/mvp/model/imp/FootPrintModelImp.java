/*
 * Loads one page of the user's trail list from the server and hands the result to the presenter
 * given at construction. getFootPrint builds a GET request carrying the page number, and its
 * callback routes the outcome. A successful response is parsed into a StoreListBean and passed to
 * onGetFootPrint. A failed response, a transport error or a timeout each end in the presenter's
 * onError with a message text.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IFootPrintModel;
import com.gallevik.app.mvp.presenter.IFootPrintPresenter;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class FootPrintModelImp implements IFootPrintModel {

    private IFootPrintPresenter mPresenter;

    public FootPrintModelImp(IFootPrintPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getFootPrint(int page) {
        RequestParams params = new RequestParams(HTTP_HOST.Me.Trail.TRAIL_LIST);
        // The page number is sent under the name p without any range check, so the caller is
        // responsible for the paging values.
        params.addParameter("p",page);
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()){
                    StoreListBean list = JSONUtils.Json2Obj(StoreListBean.class,response.getData());
                    mPresenter.onGetFootPrint(list);
                }else{
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onTimeOut() {
                // A timeout has no exception to read a message from, so a fixed text is sent to
                // the presenter instead.
                mPresenter.onError("请求超时，请稍后再试");
            }
        });
    }
}
