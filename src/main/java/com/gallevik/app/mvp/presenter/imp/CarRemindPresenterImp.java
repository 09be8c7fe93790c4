/*
 * Links a car reminder view to a CarRemindModelImp. Reminder info is fetched by vid, four
 * replenish methods send supplementary illegal, health, annual verify and insurance fields, and
 * switchNotice toggles a notice by MyCarFragment.SupplyType. All four replenish methods share one
 * view callback, onReplenishSuccess, which carries no arguments, so the view cannot tell from the
 * callback alone which request finished.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.CarRemindInfoBean;
import com.gallevik.app.fragment.MyCarFragment;
import com.gallevik.app.mvp.model.ICarRemindModel;
import com.gallevik.app.mvp.model.imp.CarRemindModelImp;
import com.gallevik.app.mvp.presenter.ICarRemindPresenter;
import com.gallevik.app.mvp.view.ICarRemindView;

public class CarRemindPresenterImp implements ICarRemindPresenter{

    private ICarRemindView mView;
    private ICarRemindModel mModel;

    public CarRemindPresenterImp(ICarRemindView mView) {
        this.mView = mView;
        this.mModel = new CarRemindModelImp(this);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }

    @Override
    public void onGetCarRemindInfo(CarRemindInfoBean infoBean) {
        mView.onGetCarRemindInfo(infoBean);
    }

    @Override
    public void getCarRemindInfo(long vid) {
        mModel.getCarRemindInfo(vid);
    }

    @Override
    public void onReplenishSuccess() {
        mView.onReplenishSuccess();
    }

    /**
     * The strings go to the model as given and in this order. Because classNo, number, engineNo
     * and cityNo are all String, swapping two of them would still compile.
     */
    @Override
    public void replenishIllegal(long vid, String classNo, String number, String engineNo, String cityNo) {
        mModel.replenishIllegal(vid, classNo, number, engineNo, cityNo);
    }

    @Override
    public void replenishHealth(long vid, String lastHealth, String healthTire) {
        mModel.replenishHealth(vid, lastHealth, healthTire);
    }

    @Override
    public void replenishAnnualVerify(long vid, String lastAnnualVerify, String tire) {
        mModel.replenishAnnualVerify(vid, lastAnnualVerify, tire);
    }

    @Override
    public void replenishInsurance(long vid, String lastInsurance, String tire, String insuranceCompany) {
        mModel.replenishInsurance(vid, lastInsurance, tire, insuranceCompany);
    }

    /**
     * vid, supplyType and value pass through as given; the presenter keeps no record of the notice
     * state.
     */
    @Override
    public void switchNotice(long vid, MyCarFragment.SupplyType supplyType, boolean value) {
        mModel.switchNotice(vid, supplyType, value);
    }
}
