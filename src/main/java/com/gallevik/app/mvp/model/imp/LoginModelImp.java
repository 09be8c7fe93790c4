/*
 * Sends two login variants to the server's login endpoint and reports the outcome to the login
 * presenter held from construction. doLogin posts the phone number as username and the SMS code as
 * password. doQucikLogin posts only the mobile number and puts the session seed in a request
 * header instead of a password. Both parse a successful payload into a Security object for the
 * presenter and turn transport errors and timeouts into onError; getVerCode does nothing.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.http.Security;
import com.gallevik.app.mvp.model.ILoginModel;
import com.gallevik.app.mvp.presenter.ILoginPresenter;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class LoginModelImp implements ILoginModel {

    private ILoginPresenter loginPresenter;

    public LoginModelImp(ILoginPresenter presenter){
        this.loginPresenter = presenter;
    }
    @Override
    public void getVerCode() {
    }

    @Override
    public void doLogin(String phoneNum,String smsCode) {
        RequestParams params = new RequestParams(HTTP_HOST.User.LOGIN);
        params.addParameter("username",phoneNum);
        params.addParameter("password",smsCode);
        Request.doPost(params, false, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex){

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(Response res) {
                if (res.isSuccess()){
                    Security sec = JSONUtils.Json2Obj(Security.class,res.getData());
                    loginPresenter.onLoginSuccess(sec);
                }else{
                    loginPresenter.onError(res.getMessage());
                }
            }

            @Override
            public void onTimeOut() {
                // A timeout supplies no exception text, so it gets its own fixed message.
                loginPresenter.onError("请求登录超时，请稍后再试");
            }

            @Override
            public void onError(Throwable ex) {
                loginPresenter.onError(ex.getMessage());
            }
        });
    }

    @Override
    public void doQucikLogin(String metaSeed, String mobile) {
        RequestParams params = new RequestParams(HTTP_HOST.User.LOGIN);
        params.addParameter("username",mobile);
        // The seed is sent in the CHH-Session-Seed header, and for this login it takes the place
        // of the password.
        params.addHeader("CHH-Session-Seed",metaSeed);
        Request.doPost(params, false, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(Response res) {
                if (res.isSuccess()){
                    Security security = JSONUtils.Json2Obj(Security.class,res.getData());
                    loginPresenter.onQuickLoginSuccess(security);
                }else{
                    // Unlike doLogin, a refused quick login goes to onQuickLoginFailed with the
                    // server's error code as well as its message, so the presenter can branch on
                    // the code.
                    loginPresenter.onQuickLoginFailed(res.getErrorCode(),res.getMessage());
                }
            }

            @Override
            public void onTimeOut() {
                loginPresenter.onError("连接服务器超时，请检查网络或稍后再试");
            }

            @Override
            public void onError(Throwable ex) {
                loginPresenter.onError(ex.getMessage());
            }
        });
    }


}
