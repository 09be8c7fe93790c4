/*
 * Contract for car brand, series and sub-brand lookups. It declares its own onError instead of
 * extending BasePresenter. getSubbrandList has a no-argument form and a form that takes an id, and
 * there are separate sub-brand callbacks taking SubBrandBean and DictionaryBean.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.CarBrandBean;
import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.bean.SubBrandBean;

import java.util.List;

public interface ICarbrandPresenter {

    void getCarBrandList();

    void onGetCarBandList(List<CarBrandBean> carBrandBeanList);

    void getSeries();

    void onGetSeries(DictionaryBean dictionaryBean);

    void getSubbrandList();

    void getSubbrandList(int id);

    void onGetSubbrandList(SubBrandBean subBrandDictionaryBean);

    void onGetAllSubbrandList(DictionaryBean dictionaryBean);

    void onError(String s);
}
