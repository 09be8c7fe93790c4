/*
 * Sends vehicle requests (list, details, add, update, delete and set-default) through Request and
 * turns each reply into a call on the presenter given at construction. Each method builds
 * RequestParams for one HTTP_HOST.Vehicle endpoint, starts a GET or POST, and returns at once, so
 * results arrive later in the anonymous callback. When a reply's isSuccess is true, its data
 * string is parsed with JSONUtils where needed and passed to the matching presenter method. A
 * failed reply or a thrown error reaches the presenter's onError as a message. The only state kept
 * between calls is the presenter reference.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.activity.CarEditActivity;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IMyCarModel;
import com.gallevik.app.mvp.presenter.IMyCarPresenter;
import com.gallevik.app.utils.JSONUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class MyCarModelImp implements IMyCarModel {
	/**
	 * Set once in the constructor and read by every anonymous callback below, so results and error
	 * messages all go to this one presenter.
	 */
	private IMyCarPresenter mPresenter;
	
	public MyCarModelImp (IMyCarPresenter presenter) {
		this.mPresenter = presenter;
	}
	/** 获取用户所有车辆 */
	@Override
	public void getCarList() {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.CAR_LIST);
		
		Request.doGet(params, new ResponseCallback<Response>() {

			@Override
			public void onTimeOut() {
				
			}

			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					// The data string is read as a JSON array of CarInfoBean and returned as a
					// List, so an array holding two cars gives a two-element list.
					List<CarInfoBean> carInfoBeanList = JSONUtils.Json2List(response.getData(), CarInfoBean[].class);
					mPresenter.onGetList(carInfoBeanList);
				} else {
					mPresenter.onError(response.getMessage());
				}
			}
			
			@Override
			public void onFinished() {
				
			}
			
			@Override
			public void onError(Throwable e) {
				// A transport failure passes only the exception's message, so the presenter
				// handles it through the same onError path as a reply the server refused.
				mPresenter.onError(e.getMessage());
			}
			
			@Override
			public void onCancelled(Callback.CancelledException e) {
				
			}
		});
	}

	/** 删除某辆车的信息 */
	@Override
	public void deleteCar(long vid) {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.DEL_CAR);
		// The car is named only by vid. The success reply's data is not read.
		params.addParameter("vid", vid);
		
		Request.doPost(params, new ResponseCallback<Response>() {

			@Override
			public void onTimeOut() {
				
			}

			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					mPresenter.onDeleteCarSuccess(); //删除车辆和信息成功
				} else {
					mPresenter.onError(response.getMessage());
				}
				
			}
			
			@Override
			public void onFinished() {
				
			}
			
			@Override
			public void onError(Throwable e) {
				mPresenter.onError(e.getMessage());
			}
			
			@Override
			public void onCancelled(Callback.CancelledException e) {
				
			}
		});
	}
	
	/** 添加一辆车  废弃*/
	@Deprecated
	@Override
	public void addCar(String series) {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.ADD_CAR);
		params.addParameter("series", series);
		
		Request.doPost(params, new ResponseCallback<Response>() {

			@Override
			public void onTimeOut() {
				
			}

			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					// The reply data must be the new car id as a decimal string. Long.parseLong
					// throws NumberFormatException for anything else, including null.
					mPresenter.onAddCarSuccess(Long.parseLong(response.getData()));
				} else {
					mPresenter.onError(response.getMessage());
				}
				
			}
			
			@Override
			public void onFinished() {
				
			}
			
			@Override
			public void onError(Throwable e) {
				mPresenter.onError(e.getMessage());
			}
			
			@Override
			public void onCancelled(Callback.CancelledException e) {
				
			}
		});
	}

	/** 获取车辆信息 */
	@Override
	public void getCarInfo(long vid) {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.CAR_INFO);
		params.addParameter("vid", vid);
		
		Request.doGet(params, new ResponseCallback<Response>() {

			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					// Unlike getCarList, this reply is a single JSON object decoded into one
					// CarInfoBean.
					CarInfoBean car = JSONUtils.Json2Obj(CarInfoBean.class, response.getData());
					mPresenter.onGetCarInfo(car);
				} else {
					mPresenter.onError(response.getMessage());
				}
			}
			
			@Override
			public void onFinished() {
				
			}
			
			@Override
			public void onError(Throwable e) {
				mPresenter.onError(e.getMessage());
			}
			
			@Override
			public void onCancelled(Callback.CancelledException e) {
				
			}

			@Override
			public void onTimeOut() {
				
			}
		});
	}

	/** 添加一辆车 */
	@Override
	public void addCar2(CarInfoBean carInfo) {
		// addCar2 sends the eight fields below one by one as parameters, whereas updateCarInfo
		// sends the whole bean as one JSON string.
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Info.ADD);
		params.addParameter("number", carInfo.getNumber());
		params.addParameter("series", carInfo.getSeries());
		params.addParameter("license", carInfo.getLicense());
		params.addParameter("engineNo", carInfo.getEngineNo());
		params.addParameter("buyDate", carInfo.getBuyDate());
		params.addParameter("vin", carInfo.getVin());
		params.addParameter("useNature", carInfo.getUseNature());
		params.addParameter("classNo", carInfo.getClassNo());
		
		Request.doPost(params, new ResponseCallback<Response>() {

			@Override
			public void onError(Throwable e) {
				mPresenter.onError(e.getMessage());
			}

			@Override
			public void onTimeOut() {
				
			}

			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					// The id is parsed as in addCar, so data "42" gives vid 42.
					long vid = Long.parseLong(response.getData()); //车辆ID
					mPresenter.onAddCarSuccess(vid);
				} else {
					mPresenter.onError(response.getMessage());
				}
			}
			
			@Override
			public void onFinished() {
				
			}
			
			@Override
			public void onCancelled(Callback.CancelledException e) {
				
			}
		});
	}

	/** 完善车辆信息 */
	@Override
	public void updateCarInfo(CarInfoBean info, CarEditActivity.Modular modular) {

		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.SUPPLY_CAR);
		params.addParameter("vid", info.getVid());
		// The whole bean is serialized into the single data parameter, while vid is also sent on
		// its own.
		params.addParameter("data", JSONUtils.obj2Json(info));
		params.addParameter("module", "Unknown");
		
		Request.doPost(params, new ResponseCallback<Response>() {

			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					// modular is never sent to the server. It is handed back unchanged, so the
					// presenter receives the same value it passed in.
					mPresenter.updateSuccess(modular);
				} else {
					mPresenter.onError(response.getMessage());
				}
			}
			
			@Override
			public void onFinished() {
				
			}
			
			@Override
			public void onError(Throwable e) {
				mPresenter.onError(e.getMessage());
			}
			
			@Override
			public void onCancelled(Callback.CancelledException e) {
				
			}

			@Override
			public void onTimeOut() {
				
			}
		});
	}

	/** 绑定默认车辆 */
	@Override
	public void bindDefaultCar(final CarInfoBean itemData) {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.BIND_CAR);
		params.addParameter("vid", itemData.getVid());
		
		Request.doPost(params, new ResponseCallback<Response>() {

			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					// The same bean passed in is returned on success, which is why itemData is
					// final: the anonymous callback captures it.
					mPresenter.onBindSuccess(itemData);
				} else {
					mPresenter.onError(response.getMessage());
				}
			}
			
			@Override
			public void onFinished() {
				
			}
			
			@Override
			public void onError(Throwable e) {
				mPresenter.onError(e.getMessage());
			}
			
			@Override
			public void onCancelled(Callback.CancelledException e) {
				
			}

			@Override
			public void onTimeOut() {
				
			}
		});
	}

}
