/*
 * Sends a discount code with a shop id and biz value to the order-discount endpoint and passes the
 * parsed DiscountInfoBean to the presenter's onDiscountFinish. A reply without the success flag
 * forwards the server message to onError, while transport errors and timeouts produce no callback.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.DiscountInfoBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IDiscountModel;
import com.gallevik.app.mvp.presenter.IDiscountPresenter;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 折扣码计算费用
 */
public class DiscountModelImp implements IDiscountModel {

    /**
     * Set once in the constructor; the asynchronous reply reports to it.
     */
    private IDiscountPresenter mPresenter;

    public DiscountModelImp(IDiscountPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void discount(String code, long sid, String biz) {
        RequestParams params = new RequestParams(HTTP_HOST.Order.DISCOUNT);
        // All three values are forwarded unchanged, and the code is not checked or trimmed here
        // before sending.
        params.addParameter("code",code);
        params.addParameter("sid",sid);
        params.addParameter("biz",biz);
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onError(Throwable e) {}

            @Override
            public void onTimeOut() { }

            @Override
            public void onSuccess(Response response) {
                if(response.isSuccess()){
                    DiscountInfoBean discountInfoBean =  JSONUtils.Json2Obj(DiscountInfoBean.class,response.getData());
                    mPresenter.onDiscountFinish(discountInfoBean);
                }else{
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex){}

            @Override
            public void onFinished(){}
        });
    }

}
