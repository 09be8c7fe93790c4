/*
 * Fetches the list of IllegalDetailBean entries for one vehicle id and routes the result to the
 * presenter passed in. getIllegalList sends the id as vid in a GET. The callback then decodes a
 * successful payload as a JSON array and turns it into a List for onGetIllegalList.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.IllegalDetailBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IIllegalModel;
import com.gallevik.app.mvp.presenter.IIllegalPresenter;
import com.gallevik.app.utils.JSONUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class IllegalModelImp implements IIllegalModel {

    private IIllegalPresenter mPresenter;

    public IllegalModelImp(IIllegalPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getIllegalList(long vid) {
        RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Illegal.LIST);
        params.addParameter("vid",vid);
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()){
                    // The payload is decoded through the array type IllegalDetailBean[] and
                    // returned as a List.
                    List<IllegalDetailBean> list = JSONUtils.Json2List(response.getData(),IllegalDetailBean[].class);
                    mPresenter.onGetIllegalList(list);
                }else{
                    // A failed response is not treated as an error here. The presenter's
                    // onIncompleteInformation is called and the server message is dropped, so only
                    // transport errors reach onError.
                    mPresenter.onIncompleteInformation();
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

            }
        });
    }
}
