/*
 * Contract for a car's reminder data: fetching it by car id, supplying insurance, health,
 * annual-verify or illegal details, and switching a notice on or off. All four replenish methods
 * share the single onReplenishSuccess callback, so that callback alone does not say which one
 * succeeded.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.CarRemindInfoBean;
import com.gallevik.app.fragment.MyCarFragment;

public interface ICarRemindPresenter extends BasePresenter {

    void getCarRemindInfo(long carId);

    void replenishInsurance(long carId, String lastInsuranceDate, String insuranceTire, String lastInsuranceCompany);

    void replenishHealth(long carId, String lastHealth, String healthTire);

    void replenishAnnualVerify(long carId, String lastAnnual, String annualTire);

    void replenishIllegal(long carId, String classNo, String number, String engineNo, String illegalCity);

    void onGetCarRemindInfo(CarRemindInfoBean carRemindInfoBean);

    void switchNotice(long carId, MyCarFragment.SupplyType notice, boolean open);

    void onReplenishSuccess();
}
