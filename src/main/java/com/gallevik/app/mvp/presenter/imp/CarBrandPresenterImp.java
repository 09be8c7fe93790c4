/*
 * Relays car brand, sub-brand and series requests from the view to a CarBrandModelImp and passes
 * the model's lists and dictionaries back to the view. The presenter holds only the view and the
 * model, and every request method is a one-line call into the model.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.CarBrandBean;
import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.bean.SubBrandBean;
import com.gallevik.app.mvp.model.ICarbrandModel;
import com.gallevik.app.mvp.model.imp.CarBrandModelImp;
import com.gallevik.app.mvp.presenter.ICarbrandPresenter;
import com.gallevik.app.mvp.view.ICarbrandView;

import java.util.List;

public class CarBrandPresenterImp implements ICarbrandPresenter {


    private ICarbrandView mCarView;
    private ICarbrandModel mCarModel;

    public CarBrandPresenterImp(ICarbrandView view) {
        mCarModel = new CarBrandModelImp(this);
        mCarView = view;
    }

    @Override
    public void getCarBrandList() {
        mCarModel.getCarBranList();
    }

    @Override
    public void onGetCarBandList(List<CarBrandBean> carbrandList) {
        mCarView.onGetCarBandList(carbrandList);
    }

    @Override
    public void onGetSubbrandList(SubBrandBean subBrandBean) {

    }

    /**
     * Passes the int id to the model's getSubbrandList(int). The no-argument overload below calls
     * the model's no-argument version instead.
     */
    @Override
    public void getSubbrandList(int id) {
        mCarModel.getSubbrandList(id);
    }

    @Override
    public void onError(String msg) {
        mCarView.onError(msg);
    }

    @Override
    public void getSeries() {
        mCarModel.getSeries();
    }

    @Override
    public void onGetSeries(DictionaryBean dictionaryBean) {
        mCarView.onGetSeries(dictionaryBean);
    }

    @Override
    public void getSubbrandList() {
        mCarModel.getSubbrandList();
    }

    /**
     * Receives a DictionaryBean, not a SubBrandBean or a list, and hands it to the view's
     * onGetAllSubbrandList unchanged.
     */
    @Override
    public void onGetAllSubbrandList(DictionaryBean dictionaryBean) {
        mCarView.onGetAllSubbrandList(dictionaryBean);
    }

}
