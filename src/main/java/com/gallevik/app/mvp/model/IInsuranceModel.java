package com.gallevik.app.mvp.model;

public interface IInsuranceModel {

    void getCompanyList();

    /**
     * isDispatch is a boxed Integer, so null compiles as well as a number.
     */
    void buy(String companyCode, Integer isDispatch, String scanPhoto);

}
