/*
 * Lists insurance companies and submits a purchase through an InsuranceModelImp. It forwards the
 * company list, the purchase success or the error message to the view.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.InsuranceCompanyBean;
import com.gallevik.app.mvp.model.IInsuranceModel;
import com.gallevik.app.mvp.model.imp.InsuranceModelImp;
import com.gallevik.app.mvp.presenter.IInsurancePresenter;
import com.gallevik.app.mvp.view.IInsuranceView;

import java.util.List;

public class InsurancePresenterImp implements IInsurancePresenter {

    private IInsuranceView mView;
    private IInsuranceModel mModel;

    public InsurancePresenterImp(IInsuranceView mView) {
        this.mView = mView;
        this.mModel = new InsuranceModelImp(this);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }

    /**
     * The list goes to the view as received, with no sorting or filtering here.
     */
    @Override
    public void onGetCompanyList(List<InsuranceCompanyBean> list) {
        mView.onGetCompanyList(list);
    }

    @Override
    public void getCompanyList() {
        mModel.getCompanyList();
    }

    /**
     * type is an Integer, so a null goes to the model without being unboxed here.
     */
    @Override
    public void buy(String companyCode, Integer type, String data) {
        // companyCode and data also pass through as given. Success reaches the view through
        // onBuySuccess, which carries no data.
        mModel.buy(companyCode, type, data);
    }

    @Override
    public void onBuySuccess() {
        mView.onBuySuccess();
    }
}
