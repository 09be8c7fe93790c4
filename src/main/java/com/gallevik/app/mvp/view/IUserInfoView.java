/*
 * User info and user data arrive through separate callbacks with separate beans, UserBean and
 * UserData.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.UserBean;
import com.gallevik.app.bean.UserData;

/**
 * 用户信息
 */
public interface IUserInfoView extends BaseView{
    void onGetUserInfo(UserBean data);
    void onGetUserData(UserData userData);
}
