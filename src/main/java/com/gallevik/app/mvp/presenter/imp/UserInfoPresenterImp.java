/*
 * Carries two separate requests, user info and user data, from a view down to its model. Each
 * result goes back to the view through its matching callback, and errors are forwarded as a
 * message string.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.UserBean;
import com.gallevik.app.bean.UserData;
import com.gallevik.app.mvp.model.IUserInfoModel;
import com.gallevik.app.mvp.model.imp.UserInfoModelImp;
import com.gallevik.app.mvp.presenter.IUserInfoPresenter;
import com.gallevik.app.mvp.view.IUserInfoView;

/**
 * 用户信息
 */
public class UserInfoPresenterImp implements IUserInfoPresenter {
    private IUserInfoView mView;
    private IUserInfoModel mModel;

    public UserInfoPresenterImp(IUserInfoView view) {
        this.mView = view;
        // The model is given this presenter, which receives the onGetUserInfo, onGetUserData and
        // onError callbacks below.
        this.mModel = new UserInfoModelImp(this);
    }

    @Override
    public void onError(String error) {
        mView.onError(error);
    }

    @Override
    public void getUserInfo() {
        mModel.getUserInfo();
    }

    @Override
    public void onGetUserInfo(UserBean user) {
        mView.onGetUserInfo(user);
    }

    @Override
    public void getUserData() {
        mModel.getUserData();
    }

    @Override
    public void onGetUserData(UserData user) {
        mView.onGetUserData(user);
    }
}
