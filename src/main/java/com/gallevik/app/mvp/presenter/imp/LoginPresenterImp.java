/*
 * Relays login requests from a view to a LoginModelImp built here and passes the results back to
 * that view. Request methods hand their arguments straight to the model, and each on* callback
 * hands its arguments straight to the view.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.http.Security;
import com.gallevik.app.mvp.model.ILoginModel;
import com.gallevik.app.mvp.model.imp.LoginModelImp;
import com.gallevik.app.mvp.presenter.ILoginPresenter;
import com.gallevik.app.mvp.view.IloginView;

public class LoginPresenterImp implements ILoginPresenter {

    private IloginView loginView;
    private ILoginModel loginModel;

    public LoginPresenterImp(IloginView view) {
        this.loginView=view;
        loginModel=new LoginModelImp(this);
    }

    @Override
    public void doLogin(String mobile, String verCode) {
        loginModel.doLogin(mobile,verCode);
    }

    @Override
    public void onLoginSuccess(Security security) {
        loginView.onLoginSuccess(security);
    }

    @Override
    public void getVerCode() {

    }

    @Override
    public void onError(String error) {
        loginView.onError(error);
    }

    @Override
    public void doQuickLogin(String metaSeed, String mobile) {
        // A failed quick login is reported through onQuickLoginFailed, which carries a code as
        // well as a message, unlike onError, which carries only a message.
        loginModel.doQucikLogin(metaSeed,mobile);
    }

    @Override
    public void onQuickLoginSuccess(Security security) {
        loginView.onQuickLoginSuccess(security);
    }

    @Override
    public void onQuickLoginFailed(String code,String error) {
        loginView.onQuickLoginFailed(code,error);
    }
}
