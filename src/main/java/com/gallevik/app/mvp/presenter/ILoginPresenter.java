package com.gallevik.app.mvp.presenter;

import com.gallevik.app.http.Security;

public interface ILoginPresenter {
    void getVerCode();
    void doLogin(String account,String pwd);
    void doQuickLogin(String metaSeed, String mobile);
    void onError(String message);
    void onQuickLoginSuccess(Security security);
    /**
     * Quick-login failure carries the error code along with the message.
     */
    void onQuickLoginFailed(String code,String message);
    void onLoginSuccess(Security security);
}
