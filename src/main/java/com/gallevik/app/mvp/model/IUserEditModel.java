/*
 * Declares two void edits: one edits a user-info field chosen by PersonalInfoActivity.UserInfoKey,
 * and one edits the mobile number with a code.
 */
package com.gallevik.app.mvp.model;

import com.gallevik.app.activity.PersonalInfoActivity;

public interface IUserEditModel {

    void editUserInfo(PersonalInfoActivity.UserInfoKey key, String value);

    void editUserMobile(String phoneNo, String codeNo);

}
