/*
 * Loads the lookup dictionaries in one GET to HTTP_HOST.Data.DICTIONARY and passes the parsed
 * DictionaryBean straight to the view given at construction, with no presenter in between. Nothing
 * is reported when the response is refused or the request fails.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IPreparationDataModel;
import com.gallevik.app.mvp.view.IPreparationDataView;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class PreparationDataModelImp implements IPreparationDataModel {

    private IPreparationDataView mView;

    public PreparationDataModelImp(IPreparationDataView mView) {
        this.mView = mView;
    }

    @Override
    public void getData() {
        RequestParams params = new RequestParams(HTTP_HOST.Data.DICTIONARY);
        // The five dictionary codes go in one comma-separated value, so the whole set arrives in a
        // single DictionaryBean.
        params.addParameter("code","province,city,area,subbrand,series");
        // This request uses the doGet overload with an extra false argument, unlike the other
        // requests in these models.
        Request.doGet(params, false, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    DictionaryBean data = JSONUtils.Json2Obj(DictionaryBean.class,response.getData());
                    mView.onGetData(data);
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
