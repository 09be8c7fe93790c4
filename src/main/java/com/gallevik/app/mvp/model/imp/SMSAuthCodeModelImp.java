/*
 * Requests an SMS verification code for a phone number and checks a code the user entered,
 * reporting each outcome to the presenter passed in. Both operations are asynchronous GETs.
 * Success is signalled through callbacks that take no arguments. Business failures and transport
 * errors go to onError as a message string, and so do timeouts, but only for code requests.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.ISMSAuthCodeModel;
import com.gallevik.app.mvp.presenter.ISMSAuthCodePresenter;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class SMSAuthCodeModelImp implements ISMSAuthCodeModel {
	private ISMSAuthCodePresenter authCodePresenter;

	public SMSAuthCodeModelImp(ISMSAuthCodePresenter authCodePresenter) {
		this.authCodePresenter = authCodePresenter;
	}

	@Override
	public void getSMSAuthCode(String phoneNum, String verify,String type) {
		RequestParams params = new RequestParams(HTTP_HOST.SMS.SMS_CODE);
		params.addParameter("verify", verify);
		params.addParameter("mobile", phoneNum);
		params.addParameter("type",type);
		Request.doGet(params, false, new ResponseCallback<Response>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex) {
				authCodePresenter.onError(ex.getMessage());
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(Response res) {
				if (res.isSuccess()) {
					authCodePresenter.onGetSMSCode();
				} else {
					authCodePresenter.onError(res.getMessage());
				}
			}

			@Override
			public void onTimeOut() {
				// A timeout on a code request is reported with a fixed message, whereas a timeout
				// in checkSMSAuthCode is dropped.
				authCodePresenter.onError("请求超时，请稍后重试");
			}
		});
	}

	/**
	 * Delegates with type "UserLogin", so a caller needing any other code type must use the
	 * three-argument form.
	 */
	@Override
	public void getSMSAuthCode(String phoneNum,String verify) {
       getSMSAuthCode(phoneNum, verify, "UserLogin");
	}

	@Override
	public void checkSMSAuthCode(String mobile, String code) {
		// Sends only mobile and code; onCheckedSMSCode fires only when the response is marked
		// successful.
		RequestParams params = new RequestParams(HTTP_HOST.SMS.SMS_CODE_VERIFY);
		params.addParameter("mobile", mobile);
		params.addParameter("code", code);
		Request.doGet(params, new ResponseCallback<Response>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onTimeOut() {

			}

			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					authCodePresenter.onCheckedSMSCode();
				} else {
					authCodePresenter.onError(response.getMessage());
				}
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onError(Throwable ex) {
				authCodePresenter.onError(ex.getMessage());
			}
		});
	}

}
