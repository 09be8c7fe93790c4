/*
 * Requests the hot key data from the server and passes it to the view supplied at construction.
 * getHotKey sends a GET carrying two values, keytag and typetag, both under the parameter name
 * code. The callback parses a successful payload into a HotKeyBean for onGetHotKey. A failed
 * response or a transport error sends its message to onError instead, and the remaining hooks are
 * left empty.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.HotKeyBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IHotKeyModel;
import com.gallevik.app.mvp.view.IHotKeyView;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class HotKeyModelImp implements IHotKeyModel {

    private IHotKeyView mView;

    public HotKeyModelImp(IHotKeyView view) {
        mView= view;
    }

    @Override
    public void getHotKey() {
        RequestParams params = new RequestParams(HTTP_HOST.Data.HOT_KEY);
        params.addParameter("code","keytag");
        params.addParameter("code","typetag");
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()){
                    // Only getData() is parsed into the bean. The envelope's status and message
                    // are consumed separately through isSuccess and getMessage.
                    HotKeyBean hotKey = JSONUtils.Json2Obj(HotKeyBean.class,response.getData());
                    mView.onGetHotKey(hotKey);
                }else{
                    mView.onError(response.getMessage());
                }
            }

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
