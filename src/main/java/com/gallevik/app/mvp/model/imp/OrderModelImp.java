/*
 * Wraps the order endpoints behind the model interface: each method fills a RequestParams for one
 * URL from HTTP_HOST.Order, sends it through Request.doPost or Request.doGet, and reports only
 * through the presenter passed to the constructor, never by return value. When isSuccess() is
 * true, the data string is parsed with JSONUtils.Json2Obj where a bean is expected and handed to
 * the matching presenter callback; otherwise the server message goes to onError. Every transport
 * error is forwarded as ex.getMessage(). Cancellation and completion callbacks do nothing, and
 * only the two order-placing calls react to a timeout.
 */
package com.gallevik.app.mvp.model.imp;

import android.text.TextUtils;

import com.gallevik.app.bean.OrderInfoBean;
import com.gallevik.app.bean.OrderListBean;
import com.gallevik.app.bean.PlaceOrderResultBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IOrderModel;
import com.gallevik.app.mvp.presenter.IOrderPresenter;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class OrderModelImp implements IOrderModel {

    /**
     * Receiver of every result from this model; set once in the constructor and used by all the
     * anonymous callbacks below.
     */
    private IOrderPresenter orderPresenter;

    public OrderModelImp(IOrderPresenter orderPresenter) {
        this.orderPresenter = orderPresenter;
    }

    @Override
    public void prepost(long sid, long vid, String cid, String biz, String form, int iu) {
        // A null cid is replaced by an empty string, so the coupon parameter is added on every
        // call. aftpost does no such replacement for its coupon.
        if(cid==null){cid="";}
        RequestParams params = new RequestParams(HTTP_HOST.Order.SHOP_PREPOST);
        params.addParameter("sid", sid);
        params.addParameter("vid", vid);
        params.addParameter("coupon", cid);
        params.addParameter("biz", biz);
        // form is sent as given under "data"; it is not parsed or checked here.
        params.addParameter("data", form);
        params.addParameter("updatetargetnumber", iu);
        Request.doPost(params, new ResponseCallback<Response>() {

            @Override
            public void onSuccess(Response response) {
                // When isSuccess() is false, the server answered but refused, and its message
                // becomes the error. Transport failures arrive in onError below instead.
                if (response.isSuccess()) {
                    PlaceOrderResultBean order = JSONUtils.Json2Obj(PlaceOrderResultBean.class, response.getData());
                    orderPresenter.onPlaceOrderSuccess(order, "Before");//下单成功回调
                } else {
                    orderPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onTimeOut() {
                // A timeout is reported with a fixed message, as in aftpost. The other requests in
                // this class ignore timeouts.
                orderPresenter.onError("提交订单超时");
            }

            @Override
            public void onError(Throwable ex) {
                orderPresenter.onError(ex.getMessage());
            }
        });
    }

    @Override
    public void aftpost(long sid, long vid, String biz, String form, int iu, String coupon) {
        RequestParams params = new RequestParams(HTTP_HOST.Order.SHOP_AFTPOST);
        params.addParameter("sid", sid);
        params.addParameter("biz", biz);
        params.addParameter("vid", vid);
        params.addParameter("data", form);
        params.addParameter("updatetargetnumber", iu);
        params.addParameter("coupon",coupon);
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    PlaceOrderResultBean resultBean = JSONUtils.Json2Obj(PlaceOrderResultBean.class, response.getData());
                    // Same callback as prepost; the "After" tag is what distinguishes the two
                    // results.
                    orderPresenter.onPlaceOrderSuccess(resultBean,"After");
                } else {
                    orderPresenter.onError(response.getMessage());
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
                orderPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {
                orderPresenter.onError("提交订单超时");
            }
        });
    }

    @Override
    public void getOrderInfo(String orderCode) {
        RequestParams params = new RequestParams(HTTP_HOST.Order.SHOP_INFO);
        params.addParameter("code", orderCode);

        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    OrderInfoBean orderInfo = JSONUtils.Json2Obj(OrderInfoBean.class, response.getData());
                    orderPresenter.onGetOrderInfo(orderInfo);
                } else {
                    // Unlike the other calls, this error text puts the server error code in front:
                    // code 40 with message "x" yields "40:x".
                    orderPresenter.onError(response.getErrorCode()+":"+response.getMessage());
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
                orderPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }
        });
    }

    @Override
    public void cancelOrder(String orderCode) {
        cancelOrder(orderCode,null);
    }

    @Override
    public void cancelOrder(String orderCode, String reason) {
        RequestParams params = new RequestParams(HTTP_HOST.Order.ORDER_CANCEL);
        params.addParameter("code", orderCode);
        // The reason is optional. Both null and "" leave it out of the request entirely rather
        // than sending an empty value.
        if (!TextUtils.isEmpty(reason)) {
            params.addParameter("reason", reason);
        }
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    // A successful cancellation carries no body; only the fact of success is
                    // reported.
                    orderPresenter.onOrderCancel();
                } else {
                    orderPresenter.onError(response.getMessage());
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
                orderPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }
        });
    }

    @Override
    public void custConfirmed(String orderCode) {
        RequestParams params = new RequestParams(HTTP_HOST.Order.ORDER_CONFIRM);
        params.addParameter("code", orderCode);
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    orderPresenter.onCustConfirmdSuccess();
                } else {
                    orderPresenter.onError(response.getMessage());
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
                orderPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }
        });
    }

    @Override
    public void getOrderList(String type,  int p, int cnt) {

        RequestParams params = new RequestParams(HTTP_HOST.Order.ORDER_LIST);
        params.addParameter("type", type);
        params.addParameter("p", p);
        params.addParameter("cnt", cnt);
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    // The whole list arrives as one OrderListBean parsed from the data string and
                    // is passed on in a single callback.
                    OrderListBean orderList = JSONUtils.Json2Obj(OrderListBean.class, response.getData());
                    orderPresenter.onGetOrderList(orderList);
                } else {
                    orderPresenter.onError(response.getMessage());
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
                orderPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }
        });
    }

    @Override
    public void payConfirm(String orderCode) {
        RequestParams params = new RequestParams(HTTP_HOST.Order.PAY_CONFIRM);
        params.addParameter("code",orderCode);
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()){
                    orderPresenter.onPayConfirm();
                } else{
                    orderPresenter.onError(response.getMessage());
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
                orderPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }
        });
    }
}
