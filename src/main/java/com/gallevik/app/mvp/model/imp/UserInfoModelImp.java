/*
 * Loads the current user's profile and statistics from two GET endpoints and hands parsed objects
 * to the presenter. Each method builds a request, and on a successful response converts the data
 * payload with JSONUtils.Json2Obj into UserBean or UserData before calling the matching presenter
 * callback. A response not flagged successful, or a transport error, is reported through onError.
 * The cancel and timeout callbacks are empty, so those outcomes produce no presenter call. The two
 * methods share no state and can be called in any order.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.UserBean;
import com.gallevik.app.bean.UserData;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IUserInfoModel;
import com.gallevik.app.mvp.presenter.IUserInfoPresenter;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class UserInfoModelImp implements IUserInfoModel {
    private IUserInfoPresenter mPresenter;

    public UserInfoModelImp(IUserInfoPresenter presenter){
        mPresenter = presenter;
    }

    @Override
    public void getUserInfo() {
        RequestParams entity = new RequestParams(HTTP_HOST.Me.Info.MODULAR);
        Request.doGet(entity, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()){
                    // Parsing happens inside the callback, and whatever Json2Obj returns for the
                    // data is passed straight to onGetUserInfo.
                    mPresenter.onGetUserInfo(JSONUtils.Json2Obj(UserBean.class,result.getData()));
                }else {
                    mPresenter.onError(result.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }
        });
    }

    @Override
    public void getUserData() {
        RequestParams entity = new RequestParams(HTTP_HOST.Me.Info.DATA);
        Request.doGet(entity, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()){
                    // Follows the same flow as getUserInfo, but calls the DATA endpoint and parses
                    // the payload into UserData.
                    mPresenter.onGetUserData(JSONUtils.Json2Obj(UserData.class,result.getData()));
                }else {
                    mPresenter.onError(result.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }
        });
    }
}
