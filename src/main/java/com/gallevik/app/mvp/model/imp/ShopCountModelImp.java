/*
 * Reports a shop-related count event by POSTing the shop id and a ShopCountType. No presenter is
 * involved, and every callback body is empty. So the outcome, any server message, transport errors
 * and timeouts are all discarded, and the caller gets no signal either way.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.ShopCountType;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IShopCountModel;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class ShopCountModelImp implements IShopCountModel {

    @Override
    public void count(long sid, ShopCountType type) {
        RequestParams params = new RequestParams(HTTP_HOST.Shop.SHOP_COUNT);
        params.addParameter("sid", sid);
        params.addParameter("type", type);
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onTimeOut() {

            }

            @Override
            public void onSuccess(Response response) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {

            }
        });

    }
}
