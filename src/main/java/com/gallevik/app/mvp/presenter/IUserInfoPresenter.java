/*
 * Declares two fetches, user data and user info, each paired with a callback that receives its own
 * bean type.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.UserBean;
import com.gallevik.app.bean.UserData;

public interface IUserInfoPresenter extends BasePresenter {

    void getUserData();
    void onGetUserData(UserData userData);

    void getUserInfo();
    void onGetUserInfo(UserBean user);
}
