/*
 * Login and quick login both return Security; a quick-login failure gives a code and a message.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.http.Security;

/**
 * 登陆相关
 */
public interface IloginView {
    void onLoginSuccess(Security security);
    void onQuickLoginSuccess(Security security);
    void onQuickLoginFailed(String code,String message);
    void onError(String errorMsg);
}
