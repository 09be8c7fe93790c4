/*
 * Loads the detail record for one shop id and passes it to the presenter supplied at construction.
 * getStoreDetail sends a GET with the sid. When the response reports success, the data is parsed
 * into StoreDetailBean and passed to onGetStoreDetail; otherwise the server's message goes to
 * onError.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.StoreDetailBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IStoreDetailModel;
import com.gallevik.app.mvp.presenter.IStoreDetailPresenter;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class StoreDetailModelImp implements IStoreDetailModel {
    /**
     * Set once in the constructor; every callback that reports goes through it.
     */
    private IStoreDetailPresenter mPresenter;

    public StoreDetailModelImp(IStoreDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getStoreDetail(long sid) {
        RequestParams params = new RequestParams(HTTP_HOST.Shop.SHOP_DETAIL);
        params.addParameter("sid", sid);
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onTimeOut() {

            }

            @Override
            public void onSuccess(Response response) {
                // A delivered response with isSuccess false is a server-side refusal rather than a
                // transport error, so onError receives the server's message instead of an
                // exception message.
                if (response.isSuccess()) {
                    StoreDetailBean detailBean = JSONUtils.Json2Obj(StoreDetailBean.class, response.getData());
                    mPresenter.onGetStoreDetail(detailBean);
                } else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onFinished() {

            }

            // Transport errors are forwarded to the presenter's onError. Timeouts are not
            // forwarded.
            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }
        });
    }
}
