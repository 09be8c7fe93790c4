package com.gallevik.app.eventbus;

import com.gallevik.app.bean.UserData;

/**
 * Posted once the user is logged in; the user data may be attached after construction.
 */
public class LoginSuccessEvent {

    private UserData userData;

    public void setUserData(UserData userData) {
        this.userData = userData;
    }
}
