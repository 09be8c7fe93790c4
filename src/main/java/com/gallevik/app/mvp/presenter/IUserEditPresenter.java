/*
 * Declares user info edits keyed by PersonalInfoActivity.UserInfoKey, a mobile change with a code,
 * and one success callback shared by both.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.activity.PersonalInfoActivity;

public interface IUserEditPresenter extends BasePresenter {

    void editUserInfo(PersonalInfoActivity.UserInfoKey key, String value);

    void editUserMobile(String mobile, String code);

    void onEditSuccess();
}
