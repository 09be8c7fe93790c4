/*
 * Sends profile field changes to the server and reports the outcome to the presenter given at
 * construction. Both methods post to the same INFO_SET endpoint with a field and value pair;
 * editUserMobile also sends a verify code and always uses the mobile field. Results arrive later
 * through a ResponseCallback. A response flagged successful leads to onEditSuccess, while a failed
 * response or a transport error goes to onError with a message.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.activity.PersonalInfoActivity;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IUserEditModel;
import com.gallevik.app.mvp.presenter.IUserEditPresenter;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class UserEditModelImp implements IUserEditModel {
    /**
     * Receives every result from this model; it is set once in the constructor and never replaced.
     */
    private IUserEditPresenter mPresenter;

    public UserEditModelImp(IUserEditPresenter presenter){
        mPresenter = presenter;
    }

    @Override
    public void editUserInfo(PersonalInfoActivity.UserInfoKey key, String value) {
        RequestParams entity = new RequestParams(HTTP_HOST.Me.Info.INFO_SET);
        entity.addParameter("field", key);
        entity.addParameter("value", value);
        // The call returns before the server answers. The presenter hears back only from onSuccess
        // or onError below, because onCancelled, onFinished and onTimeOut are empty.
        Request.doPost(entity, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()) {
                    mPresenter.onEditSuccess();
                } else {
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
                // ex.getMessage() is null for an exception created without a message, and that
                // null is passed on unchanged.
                mPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }
        });
    }

    @Override
    public void editUserMobile(String mobile, String code) {
        RequestParams entity = new RequestParams(HTTP_HOST.Me.Info.INFO_SET);
        entity.addParameter("field", PersonalInfoActivity.UserInfoKey.mobile);
        entity.addParameter("value", mobile);
        // The verification code goes along as an extra parameter beside the same field and value
        // pair that editUserInfo uses.
        entity.addParameter("verify", code);
        Request.doPost(entity, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()){
                    mPresenter.onEditSuccess();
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
