/*
 * Fetches the province, city and area dictionary for the presenter given at construction.
 * getRegion sends one GET request with the three codes joined by commas. Only a successful
 * response is parsed into a DictionaryBean and handed to mPresenter.onGetRegion; cancels, errors
 * and timeouts are dropped without any presenter call.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IAdministrativeRegionModel;
import com.gallevik.app.mvp.presenter.IAdministrativeRegionPresenter;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class AdministrativeRegionModelImp implements IAdministrativeRegionModel {
    /**
     * Receives the parsed region data; it is set once in the constructor and is the only state
     * this model holds.
     */
    private IAdministrativeRegionPresenter mPresenter;

    public AdministrativeRegionModelImp(IAdministrativeRegionPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getRegion() {
        RequestParams params = new RequestParams(HTTP_HOST.Data.DICTIONARY);
        // The comma-separated code list asks for all three region levels at once, so one call and
        // one parse cover them.
        params.addParameter("code","province,city,area");
        Request.doGet(params, false, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {}
            @Override
            public void onFinished() {}
            @Override
            public void onError(Throwable ex) {}
            @Override
            public void onTimeOut() {}
            @Override
            public void onSuccess(Response result) {
                // An unsuccessful response is ignored as well, so the presenter hears nothing
                // unless the call succeeds.
                if (result.isSuccess()){
                    DictionaryBean region = JSONUtils.Json2Obj(DictionaryBean.class, result.getData());
                    mPresenter.onGetRegion(region);
                }
            }
        });
    }
}
