/*
 * Reads, adds and removes collected entries through three endpoints and reports results to the
 * presenter. getCollection pages through the list eight entries at a time and passes on a parsed
 * StoreListBean. doCollection and cancelCollection post the same data and type pair to different
 * URLs and signal success through separate presenter callbacks. In all three methods, a reply
 * without the success flag forwards the server message to onError.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.activity.CollectionActivity;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.ICollectionModel;
import com.gallevik.app.mvp.presenter.ICollectionPresenter;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class CollectionModel implements ICollectionModel {

    /**
     * Set once by the constructor; each asynchronous callback reports to it.
     */
    private ICollectionPresenter mPresenter;
    /**
     * Fixed page size, sent as len on every list request. For page 2 the query holds p=2 and
     * len=8.
     */
    private final int pageNum = 8;

    public CollectionModel(ICollectionPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getCollection(int page) {
        RequestParams params = new RequestParams(HTTP_HOST.Me.Collect.COLLECT_LIST);
        params.addParameter("p",page);
        params.addParameter("len",pageNum);
        // Only a server reply reaches the presenter from this request; errors and timeouts produce
        // no callback.
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if(response.isSuccess()){
                    StoreListBean collectionBeen = JSONUtils.Json2Obj(StoreListBean.class,response.getData());
                    mPresenter.onGetCollection(collectionBeen);
                }else{
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {}

            @Override
            public void onFinished() {}
            @Override
            public void onError(Throwable e) {}
            @Override
            public void onTimeOut() {}
        });
    }

    /**
     * 添加收藏
     * @param data
     */
    @Override
    public void doCollection(long data, CollectionActivity.Type type) {
        RequestParams params = new RequestParams(HTTP_HOST.Me.Collect.DO_COLLECTION);
        params.addParameter("data",data);
        params.addParameter("type",type);
        // Transport errors are forwarded with the throwable's message, while timeouts produce no
        // callback.
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    mPresenter.collectionSuccess();
                } else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(Throwable e) {
                mPresenter.onError(e.getMessage());
            }

            @Override
            public void onTimeOut() {
            }
        });
    }

    /**
     * 取消收藏
     * @param data
     * @param type
     */
    @Override
    public void cancelCollection(long data, CollectionActivity.Type type) {
        // Takes the same parameters as doCollection, so the same data and type pair identifies
        // what to remove. Only the URL and the success callback, cancelSuccess, differ.
        RequestParams params = new RequestParams(HTTP_HOST.Me.Collect.CANCEL_COLLECTION);
        params.addParameter("data",data);
        params.addParameter("type",type);
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    mPresenter.cancelSuccess();
                } else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(Throwable e) {
                mPresenter.onError(e.getMessage());
            }

            @Override
            public void onTimeOut() {
            }
        });
    }

}
