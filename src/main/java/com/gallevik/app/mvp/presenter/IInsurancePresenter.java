package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.InsuranceCompanyBean;

import java.util.List;

public interface IInsurancePresenter extends BasePresenter{

    void getCompanyList();

    void onGetCompanyList(List<InsuranceCompanyBean> companyListBean);

    /**
     * type is a boxed Integer and may be null. Success is reported through onBuySuccess.
     */
    void buy(String companyCode, Integer type,String data);

    void onBuySuccess();
}
