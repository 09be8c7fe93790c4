/*
 * Shared base for screens that complete a login. initView creates the user-info presenter and the
 * preference helper, so subclasses must call super.initView before onLoginSuccess can run.
 * onLoginSuccess stores the login state and security data, starts the push listener service, saves
 * the user data, and then requests the full user profile. That reply lands in onGetUserInfo, which
 * stores the profile and posts the login and, when a register date is present, the register
 * events.
 */
package com.gallevik.app.activity;

import android.text.TextUtils;

import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.bean.UserBean;
import com.gallevik.app.bean.UserData;
import com.gallevik.app.eventbus.LoginSuccessEvent;
import com.gallevik.app.eventbus.RegisterEvent;
import com.gallevik.app.http.Security;
import com.gallevik.app.mvp.presenter.IUserInfoPresenter;
import com.gallevik.app.mvp.presenter.imp.UserInfoPresenterImp;
import com.gallevik.app.mvp.view.IUserInfoView;
import com.gallevik.app.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLoginActivity extends BaseActivity implements IUserInfoView {
    private IUserInfoPresenter mUserPresenter;

    protected SPUtils spUtils;

    @Override
    public void initView() {
        mUserPresenter = new UserInfoPresenterImp(this);
        spUtils = new SPUtils(this);
    }

    @Override
    public void onGetUserInfo(UserBean userData) {
        hideLoading();
        // The user object is replaced on the UserData that onLoginSuccess installed, and the login
        // event is posted only after that.
        App.getUserData().setUser(userData);
        LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
        EventBus.getDefault().post(loginSuccessEvent);
        // RegisterEvent is posted only when the security data carries a non-empty register date.
        String registerData = App.getUserData().getSecurity().getRegisterDate();
        if (!TextUtils.isEmpty(registerData)) {
            EventBus.getDefault().post(new RegisterEvent());
        }
    }

    @Override
    public void onGetUserData(UserData uesrData) {

    }

    protected void onLoginSuccess(Security sec, String mobile) {

        // Only the mobile number is known at this point; the full profile replaces this
        // placeholder user once getUserInfo returns.
        UserBean userBean = new UserBean();
        userBean.setMobile(mobile);
        UserData data = new UserData();
        data.setUser(userBean);
        data.setSecurity(sec);

        App.setLoginState(true);
        App.setUserData(data);
        //启动推送
        App.getInstance().startRabbitListenerService();
        // The user data is saved under the key UserData before the profile arrives, so at this
        // point it holds only the mobile number and the security data.
        spUtils.putObject("UserData", App.getUserData());
        // 获取用户信息
        mUserPresenter.getUserInfo();
    }
}
