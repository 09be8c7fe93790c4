/*
 * Declares void calls for getVerCode, for login by user name and password, and for quick login by
 * metaSeed and mobile.
 */
package com.gallevik.app.mvp.model;

public interface ILoginModel {

    void getVerCode();

    void doLogin(String userName, String password);

    /**
     * 快捷登录
     * */
    void doQucikLogin(String metaSeed, String mobile);

}
