package com.gallevik.app.mvp.model;

import com.gallevik.app.bean.AnnualInfo;
import com.gallevik.app.bean.AnnualMaterialInfo;

/**
 * All calls take a long car ID except saveAnnualInfo and materialsSubmit, which take an info
 * object or an order ID, and maturityDate, which takes a buy date.
 */
public interface IAnnualModel {

    void annualStatusInfo(long carId);

    void annualInfo(long carId);

    void saveAnnualInfo(AnnualInfo info);

    void annualCheck(long carId);

    void maturityDate(long buyDate, boolean accident);

    void materialsSubmit(String orderId, AnnualMaterialInfo info);

}
