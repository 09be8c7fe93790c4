/*
 * Forwards personal-info edits from a view to its model: one call for a single field chosen by the
 * activity's UserInfoKey, another for the mobile number with its code. The model's success or
 * error result passes back to the view.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.activity.PersonalInfoActivity;
import com.gallevik.app.mvp.model.IUserEditModel;
import com.gallevik.app.mvp.model.imp.UserEditModelImp;
import com.gallevik.app.mvp.presenter.IUserEditPresenter;
import com.gallevik.app.mvp.view.IUserEditView;

/**
 * 编辑个人信息
 */
public class UserEditPresenterImp implements IUserEditPresenter {
    private IUserEditView mView;
    private IUserEditModel mModel;

    public UserEditPresenterImp(IUserEditView view) {
        this.mView = view;
        this.mModel = new UserEditModelImp(this);
    }

    @Override
    public void onError(String error) {
        mView.onError(error);
    }

    @Override
    public void onEditSuccess() {
        mView.onEditSuccess();
    }

    @Override
    public void editUserInfo(PersonalInfoActivity.UserInfoKey key, String fieldValue) {
        // The key picks which field fieldValue is meant for; the presenter passes both values on
        // without checking them.
        mModel.editUserInfo(key, fieldValue);
    }

    @Override
    public void editUserMobile(String mobile, String authCode) {
        mModel.editUserMobile(mobile, authCode);
    }
}
