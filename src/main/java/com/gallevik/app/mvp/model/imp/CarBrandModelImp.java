/*
 * Fetches car brand data for one ICarbrandPresenter: the full brand list, the sub-brands of one
 * brand, every sub-brand, and the series. Each method issues a single GET. On a successful
 * response it parses the data payload with JSONUtils into the type its presenter callback expects,
 * and an unsuccessful response always goes to onError with the server message. The calls share
 * only mPresenter and can run in any order.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.CarBrandBean;
import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.bean.SubBrandBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.ICarbrandModel;
import com.gallevik.app.mvp.presenter.ICarbrandPresenter;
import com.gallevik.app.utils.JSONUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Loads brand, sub-brand and series data. Transport errors of the brand list and sub-brand by id
 * calls reach mPresenter.onError; other calls ignore transport errors, and all ignore timeouts and
 * cancels.
 */
public class CarBrandModelImp implements ICarbrandModel {
    /**
     * Sole receiver of results; every callback in this class reports here.
     */
    private ICarbrandPresenter mPresenter;
    public CarBrandModelImp(ICarbrandPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The brand endpoint takes no parameters. Its payload is a list, parsed by the dedicated
     * Json2CarbrandList helper rather than Json2Obj.
     */
    @Override
    public void getCarBranList() {
        RequestParams params = new RequestParams(HTTP_HOST.Data.BRAND_LIST);
        Request.doGet(params, new ResponseCallback<Response>() {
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

            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()){
                    List<CarBrandBean> brandList = JSONUtils.Json2CarbrandList(result.getData());
                    mPresenter.onGetCarBandList(brandList);
                }else{
                    mPresenter.onError(result.getMessage());
                }

            }
        });
    }

    /**
     * Filters sub-brands by brand through the refer parameter. For example, brand id 12 sends code
     * subbrand with refer 12, and the reply is parsed as a SubBrandBean for onGetSubbrandList.
     */
    @Override
    public void getSubbrandList(int carBrandId) {
        RequestParams params = new RequestParams(HTTP_HOST.Data.DICTIONARY);
        params.addParameter("code","subbrand");
        params.addParameter("refer",carBrandId);
        Request.doGet(params, new ResponseCallback<Response>() {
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

            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()){
                    SubBrandBean sub = JSONUtils.Json2Obj(SubBrandBean.class, result.getData());
                    mPresenter.onGetSubbrandList(sub);
                }else {
                    mPresenter.onError(result.getMessage());
                }
            }


        });
    }

    /**
     * Series come from their own endpoint and use the doGet overload with the extra false
     * argument, as the region and color lookups do. The payload is parsed into a DictionaryBean
     * for onGetSeries.
     */
    @Override
    public void getSeries() {
        RequestParams params = new RequestParams(HTTP_HOST.Data.SERIES);
        params.addParameter("code","series");
        Request.doGet(params, false, new ResponseCallback<Response>() {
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

            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()){
                    DictionaryBean dictionary = JSONUtils.Json2Obj(DictionaryBean.class, result.getData());
                    mPresenter.onGetSeries(dictionary);
                }else {
                    mPresenter.onError(result.getMessage());
                }
            }
        });
    }

    /**
     * This overload takes no brand id and sends the same subbrand request without refer. The reply
     * is parsed as a DictionaryBean rather than a SubBrandBean and is sent to onGetAllSubbrandList
     * rather than onGetSubbrandList.
     */
    @Override
    public void getSubbrandList() {
        RequestParams params = new RequestParams(HTTP_HOST.Data.DICTIONARY);
        params.addParameter("code","subbrand");
        Request.doGet(params, new ResponseCallback<Response>() {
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

            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()){
                    DictionaryBean sub = JSONUtils.Json2Obj(DictionaryBean.class, result.getData());
                    mPresenter.onGetAllSubbrandList(sub);
                }else {
                    mPresenter.onError(result.getMessage());
                }
            }
        });
    }
}
