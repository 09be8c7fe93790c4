package com.gallevik.app.mvp.model;

public interface IInsuranceModel {

    void getCompanyList();

    /**
     * type is a boxed Integer, so null compiles as well as a number.
     */
    void buy(String companyCode, Integer type, String data);

}
