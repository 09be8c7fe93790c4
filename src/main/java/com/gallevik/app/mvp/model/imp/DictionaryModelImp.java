/*
 * Loads data-dictionary entries and hands them straight to a view instead of a presenter.
 * getDictionary asks the car-colour endpoint for one type and parses the reply into
 * DictionaryBean. getData joins several types into one comma-separated code, asks the dictionary
 * endpoint and parses the reply into DictionaryBean2. Both report only successful replies;
 * refusals, errors and timeouts produce no view callback.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.bean.DictionaryBean2;
import com.gallevik.app.bean.DictionaryType;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IDictionaryModel;
import com.gallevik.app.mvp.view.IDictionaryView;
import com.gallevik.app.utils.JSONUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 机构码
 */
public class DictionaryModelImp implements IDictionaryModel {

    /**
     * Receives both bean types through onGetData and is set once in the constructor.
     */
    private IDictionaryView mView;

    public DictionaryModelImp(IDictionaryView view) {
        mView = view;
    }

    /**
     * 根据机构码获取数据字典
     * @param tyepe
     */
    @Override
    public void getDictionary(DictionaryType tyepe) {
        RequestParams params = new RequestParams(HTTP_HOST.Data.CAR_COLOR);
        // The enum value itself is the code, and the URL is the car-colour one whatever type is
        // passed.
        params.addParameter("code",tyepe);
        Request.doGet(params, false, new ResponseCallback<Response>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onTimeOut() {
            }

            @Override
            public void onSuccess(Response response) {
                // There is no else branch, so a refused request leaves the view without any call.
                if(response.isSuccess()){
                     DictionaryBean dictionaryBean = JSONUtils.Json2Obj(DictionaryBean.class,response.getData());
                     mView.onGetData(dictionaryBean);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void getData(DictionaryType... type) {
        // Builds the code list in argument order. Types whose toString gives X and Y yield "X,Y",
        // and a single type yields just its own text with no comma.
        List<DictionaryType> types = Arrays.asList(type);
        Iterator<DictionaryType> iterator = types.iterator();
        String str ="";
        while (iterator.hasNext()){
            DictionaryType dictionaryType = iterator.next();
            str+=dictionaryType.toString();
            // The comma is added only when another element follows, which keeps a trailing
            // separator off the list.
            if(iterator.hasNext()){
                str+=",";
            }
        }
        RequestParams params = new RequestParams(HTTP_HOST.Data.DICTIONARY);
        params.addBodyParameter("code",str);
        Request.doGet(params, false, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if(response.isSuccess()){
                    DictionaryBean2 dictionaryBean = JSONUtils.Json2Obj(DictionaryBean2.class,response.getData());
                    mView.onGetData(dictionaryBean);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) { }

            @Override
            public void onFinished() { }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onTimeOut() { }
        });


    }
}
