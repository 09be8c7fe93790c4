/*
 * Insurance companies arrive as a list, and a purchase reports success with no data.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.InsuranceCompanyBean;

import java.util.List;

public interface IInsuranceView extends BaseView{
    void onGetCompanyList(List<InsuranceCompanyBean> list);
    void onBuySuccess();
}
