/*
 * Wraps two insurance requests for one presenter: a GET for the company list and a POST that
 * places a purchase. Each method builds its own RequestParams and callback and shares no state
 * beyond the presenter reference, so the two can be called in any order. In both, a successful
 * response triggers the matching presenter method. A failed response or a transport error ends in
 * onError with its message, while the cancel, finish and timeout hooks do nothing.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.InsuranceCompanyBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IInsuranceModel;
import com.gallevik.app.mvp.presenter.IInsurancePresenter;
import com.gallevik.app.utils.JSONUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class InsuranceModelImp implements IInsuranceModel {

    private IInsurancePresenter mPresenter;

    public InsuranceModelImp(IInsurancePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getCompanyList() {
        RequestParams params = new RequestParams(HTTP_HOST.Data.INSURANCE_LIST);
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()){
                    // The payload is decoded through the array type InsuranceCompanyBean[] and
                    // handed to the presenter as a List.
                    List<InsuranceCompanyBean> list = JSONUtils.Json2List(response.getData(),InsuranceCompanyBean[].class);
                    mPresenter.onGetCompanyList(list);
                }else{
                    mPresenter.onError(response.getMessage());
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

    @Override
    public void buy(String code, Integer type,String data) {
        RequestParams params = new RequestParams(HTTP_HOST.Insurance.BUY);
        params.addParameter("code",code);
        params.addParameter("type",type);
        // The data argument is sent under the parameter name date.
        params.addParameter("date",data);
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()){
                    // For a purchase only the success flag matters; any payload in the response is
                    // ignored.
                    mPresenter.onBuySuccess();
                }else{
                    mPresenter.onError(response.getMessage());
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
