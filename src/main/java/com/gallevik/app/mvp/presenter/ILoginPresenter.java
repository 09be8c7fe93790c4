package com.gallevik.app.mvp.presenter;

import com.gallevik.app.http.Security;

public interface ILoginPresenter {
    void getVerCode();
    void doLogin(String account,String pwd);
    void doQuickLogin(String mobile, String vercode);
    void onError(String message);
    void onQuickLoginSuccess(Security security);
    /**
     * Quick-login failure carries the mobile along with the message, so the view still has the
     * number that was tried.
     */
    void onQuickLoginFailed(String message,String mobile);
    void onLoginSuccess(Security security);
}
