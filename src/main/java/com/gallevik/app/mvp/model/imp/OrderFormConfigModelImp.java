/*
 * Fetches the order form configuration from CONFIG_ORDER and stores the parsed list through
 * OrderFormConfigDBHelper instead of handing it to the presenter. Code that needs the
 * configuration reads it from that store after the request completes. The presenter is told only
 * when the server returns a failed reply.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.OrderFormConfigBean;
import com.gallevik.app.database.OrderFormConfigDBHelper;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IOrderFormConfigModel;
import com.gallevik.app.mvp.presenter.IOrderFormConfigPresenter;
import com.gallevik.app.utils.JSONUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class OrderFormConfigModelImp implements IOrderFormConfigModel {
	private IOrderFormConfigPresenter mConfigPresenter;
	
	public OrderFormConfigModelImp (IOrderFormConfigPresenter presenter) {
		this.mConfigPresenter = presenter;
	}
	
	@Override
	public void getFormConfig() {
		RequestParams params = new RequestParams(HTTP_HOST.Config.CONFIG_ORDER);
		
		Request.doGet(params, false, new ResponseCallback<Response>() {

			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					// The data goes through JSONUtils.parseOrderConfig rather than the generic
					// Json2List used elsewhere, so its shape is handled by that dedicated parser.
					List<OrderFormConfigBean> formList = JSONUtils.parseOrderConfig(response.getData());
					// On success the presenter hears nothing. The saved list is the only result of
					// this request.
					OrderFormConfigDBHelper.saveConfig(formList);
				} else {
					// Only a failed reply reaches the presenter. The onError below does not pass
					// transport errors on.
					mConfigPresenter.onError(response.getMessage());
				}
			}

			@Override
			public void onTimeOut() {
				
			}

			@Override
			public void onError(Throwable e) {
				
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {
				
			}

			@Override
			public void onFinished() {
				
			}
		});
	}
	
}
