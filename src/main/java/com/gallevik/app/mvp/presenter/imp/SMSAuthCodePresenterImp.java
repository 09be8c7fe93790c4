/*
 * Requests an SMS code for a mobile number and checks a code the user entered, through
 * SMSAuthCodeModelImp. The view hears back through onGetSMSCode, onCheckedSMSCode or onError, and
 * each callback is forwarded unchanged.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.mvp.model.ISMSAuthCodeModel;
import com.gallevik.app.mvp.model.imp.SMSAuthCodeModelImp;
import com.gallevik.app.mvp.presenter.ISMSAuthCodePresenter;
import com.gallevik.app.mvp.view.ISMSAuthCodeView;

public class SMSAuthCodePresenterImp implements ISMSAuthCodePresenter {

    private ISMSAuthCodeView authCodeView;
    private ISMSAuthCodeModel authCodeModel;

    public SMSAuthCodePresenterImp(ISMSAuthCodeView authCodeView) {
        this.authCodeView=authCodeView;
        authCodeModel=new SMSAuthCodeModelImp(this);
    }

    @Override
    public void getSMSAuthCode(String mobile, String verify) {
        authCodeModel.getSMSAuthCode(mobile, verify);
    }

    @Override
    public void checkSMSAuthCode(String mobile, String code) {
        authCodeModel.checkSMSAuthCode(mobile, code);
    }

    /**
     * Same as the two-argument overload, but also sends type to the model's three-argument method.
     */
    @Override
    public void getSMSAuthCode(String mobile, String verify, String type) {
        authCodeModel.getSMSAuthCode(mobile, verify, type);
    }

    @Override
    public void onGetSMSCode() {
        authCodeView.onGetSMSCode();
    }

    @Override
    public void onCheckedSMSCode() {
        authCodeView.onCheckedSMSCode();
    }

    @Override
    public void onError(String errorMsg) {
        authCodeView.onError(errorMsg);
    }

}
