/*
 * Declares void calls keyed by a long car ID. One fetches remind info. Four replenish insurance,
 * illegal, health or annual-verify details from strings the caller supplies. The last switches the
 * notice for a MyCarFragment.SupplyType on or off.
 */
package com.gallevik.app.mvp.model;

import com.gallevik.app.fragment.MyCarFragment;

public interface ICarRemindModel {

    void getCarRemindInfo(long carId);

    void replenishInsurance(long carId, String lastInsuranceDate, String insuranceTire, String lastInsuranceCompany);

    void replenishIllegal(long carId, String classNo, String number, String engineNo, String illegalCity);

    void replenishHealth(long carId, String lastHealth, String healthTire);

    void replenishAnnualVerify(long carId, String lastAnnual, String annualTire);

    void switchNotice(long carId, MyCarFragment.SupplyType type, boolean isOpen);
}
