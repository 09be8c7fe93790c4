package com.gallevik.app.mvp.model;

import com.gallevik.app.fragment.MyCarFragment;

public interface ICarRemindModel {

    void getCarRemindInfo(long carId);

    /**
     * All dates are plain Strings, and this interface fixes no format for them.
     */
    void replenishInsurance(long carId, String endDate, String insuranceCompany, String remark);

    void replenishIllegal(long carId, String startDate, String endDate, String illegalAddress, String remark);

    void replenishHealth(long carId, String nextDate, String remark);

    void replenishAnnualVerify(long carId, String nextDate, String remark);

    /**
     * The type argument reuses MyCarFragment.SupplyType, tying this interface to that fragment
     * class.
     */
    void switchNotice(long carId, MyCarFragment.SupplyType type, boolean isOpen);
}
