/*
 * Fetches message lists from one endpoint, HTTP_HOST.Message.LIST, in three variants. They differ
 * only in the type value taken from MessageActivity.Type and in the bean the data is parsed into.
 * A fourth call reads an unread summary from Message.UNREAD. Every list request sends num as "len"
 * and the sort value "-time", and hands results to the presenter given at construction. Only
 * getOrderNotice passes both server refusals and transport errors to the presenter. The car and
 * system lists forward refusals but not transport errors, and getUnRead reports only successful
 * results.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.activity.MessageActivity;
import com.gallevik.app.bean.CarNoticeBean;
import com.gallevik.app.bean.OrderNoticeBean;
import com.gallevik.app.bean.SysNoticeBean;
import com.gallevik.app.bean.UnReadMessageBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IOrderNoticeModel;
import com.gallevik.app.mvp.presenter.IOrderNoticePresenter;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class OrderNoticeModelImp implements IOrderNoticeModel {

    /**
     * Receives all results; shared by the anonymous callbacks of every request.
     */
    private IOrderNoticePresenter mPresenter;

    /**
     * Fixed value 5, sent as "len" on all three list requests; getUnRead does not use it.
     */
    private final int num = 5;

    public OrderNoticeModelImp(IOrderNoticePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getOrderNotice(int p) {
        RequestParams params = new RequestParams(HTTP_HOST.Message.LIST);
        params.addParameter("p", p);
        params.addParameter("len", num);
        params.addParameter("type", MessageActivity.Type.Order);
        // All three list requests send the same sort value.
        params.addParameter("sort", "-time");
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    OrderNoticeBean orderNoticeBean = JSONUtils.Json2Obj(OrderNoticeBean.class, response.getData());
                    mPresenter.onGetOrderNotice(orderNoticeBean);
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
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }
        });
    }

    @Override
    public void getCarNotice(int p) {
        RequestParams params = new RequestParams(HTTP_HOST.Message.LIST);
        params.addParameter("p", p);
        params.addParameter("len", num);
        params.addParameter("type", MessageActivity.Type.Vehicle);
        params.addParameter("sort", "-time");
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    CarNoticeBean notice = JSONUtils.Json2Obj(CarNoticeBean.class, response.getData());
                    mPresenter.onGetCarNotice(notice);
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
            public void onError(Throwable ex) {

            }

            @Override
            public void onTimeOut() {

            }
        });
    }

    @Override
    public void getSysNotice(int p) {
        RequestParams params = new RequestParams(HTTP_HOST.Message.LIST);
        params.addParameter("p", p);
        params.addParameter("len", num);
        params.addParameter("type", MessageActivity.Type.System);
        params.addParameter("sort", "-time");
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    SysNoticeBean notice = JSONUtils.Json2Obj(SysNoticeBean.class, response.getData());
                    mPresenter.onGetSysNotice(notice);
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
            public void onError(Throwable ex) {

            }

            @Override
            public void onTimeOut() {

            }
        });
    }

    @Override
    public void getUnRead() {
        RequestParams params = new RequestParams(HTTP_HOST.Message.UNREAD);
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                // A refused response is dropped without calling mPresenter.onError, unlike the
                // three list requests.
                if (response.isSuccess()){
                    UnReadMessageBean unReadMessageBean = JSONUtils.Json2Obj(UnReadMessageBean.class, response.getData());
                    mPresenter.onGetUnRead(unReadMessageBean);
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

            @Override
            public void onTimeOut() {

            }
        });
    }
}
