/*
 * Posts a star rating and a text comment for the order identified by code, then tells the
 * presenter whether the server accepted it.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IOrderCommentModel;
import com.gallevik.app.mvp.presenter.IOrderCommentPresenter;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/** 订单评论 */
public class OrderCommentModelImp implements IOrderCommentModel {
	/**
	 * Set once in the constructor. Receives the success signal or the error message of each
	 * comment request.
	 */
	private IOrderCommentPresenter mPresenter;
	
	public OrderCommentModelImp (IOrderCommentPresenter presenter) {
		this.mPresenter = presenter;
	}
	
	@Override
	public void orderComment(String code, int star, String cotent) {
		RequestParams params = new RequestParams(HTTP_HOST.Order.ORDER_COMMENT);
		params.addParameter("code", code);
		params.addParameter("star", star);
		// The argument spelled cotent is sent under the parameter name content.
		params.addParameter("content", cotent);
		
		Request.doPost(params, new ResponseCallback<Response>() {

			@Override
			public void onTimeOut() {
				
			}

			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					// No reply data is read. A successful reply alone triggers onCommentSuccess.
					mPresenter.onCommentSuccess();
				} else {
					mPresenter.onError(response.getMessage());
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {
				
			}

			@Override
			public void onFinished() {
				
			}

			@Override
			public void onError(Throwable e) {
				mPresenter.onError(e.getMessage());
			}
		});
	}

}
