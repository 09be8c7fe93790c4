/*
 * Calls the endpoints under HTTP_HOST.Vehicle.OBD, each for one vehicle id. It binds a device by
 * serial number, unbinds it, reads device, trip, trajectory, position, habit and fault data,
 * deletes a trip, and switches reminders on or off. Every method builds RequestParams, starts
 * Request.doGet or doPost, and returns before any reply. On a successful reply, the data string is
 * decoded by JSONUtils into the bean the presenter expects. A failed reply or a thrown error
 * becomes onError with a message. getTrajectory and deleteTack both send the trip id under the
 * parameter name strokeid.
 */
package com.gallevik.app.mvp.model.imp;

import com.amap.api.maps.model.LatLng;
import com.gallevik.app.bean.CarPositionBean;
import com.gallevik.app.bean.DrivingDetailInfoBean;
import com.gallevik.app.bean.DrivingHabits;
import com.gallevik.app.bean.DrivingRecordBean;
import com.gallevik.app.bean.EFenceInfo;
import com.gallevik.app.bean.FaultDetectionInfo;
import com.gallevik.app.bean.OBDInfoBean;
import com.gallevik.app.bean.OBDRemindType;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IOBDModel;
import com.gallevik.app.mvp.presenter.IOBDPresenter;
import com.gallevik.app.utils.JSONUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Model for the OBD device and its data. Results go only to the presenter, from request callbacks.
 */
public class OBDModelImp implements IOBDModel {
	/**
	 * Set once in the constructor. Each request's callback reports into it, including every
	 * onError.
	 */
	private IOBDPresenter mPresenter;

	public OBDModelImp(IOBDPresenter presenter) {
		this.mPresenter = presenter;
	}

	@Override
	public void bind(long vid, String eid) {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.OBD.BIND);
		params.addParameter("vid", vid);
		// The device id passed as eid is sent under the parameter name sn.
		params.addParameter("sn", eid);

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
				// Boolean.parseBoolean returns true only for the text "true" in any letter case,
				// and false for null or any other text. So a reply with isSuccess true but data
				// "false" still ends in onError with that reply's message.
				boolean bindSuccess = Boolean.parseBoolean(response.getData());
				if (response.isSuccess() && bindSuccess) {
					mPresenter.onBind();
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

	@Override
	public void unbind(long vid) {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.OBD.UNBIND);
		params.addParameter("vid", vid);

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
				// A successful response calls onUnbind. A failure response is sent to onError
				// with the response message.
				if (response.isSuccess()) {
					mPresenter.onUnbind();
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

	@Override
	public void getOBDInfo(long vid) {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.OBD.INFO);
		params.addParameter("vid", vid);

		Request.doGet(params, new ResponseCallback<Response>() {

			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					// The reply is decoded as one OBDInfoBean. A failed reply never reaches this
					// parse.
					OBDInfoBean info = JSONUtils.Json2Obj(OBDInfoBean.class, response.getData());
					mPresenter.onGetInfo(info);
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

	@Override
	public void getDrivingInfo(long vid) {
		// DETAILS is read as a single DrivingDetailInfoBean object, not as a list.
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.OBD.DETAILS);
		params.addParameter("vid", vid);

		Request.doGet(params, new ResponseCallback<Response>() {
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
					DrivingDetailInfoBean info = JSONUtils.Json2Obj(DrivingDetailInfoBean.class, response.getData());
					mPresenter.onGetDrivingDetail(info);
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

	@Override
	public void getMoreStroke(long vid, int p) {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.OBD.STROKE);
		params.addParameter("vid", vid);
		// p is sent unchanged as the page number. This method keeps no paging state, so the caller
		// must advance p between calls.
		params.addParameter("p", p);
		params.addParameter("len", 3); //每页3条
		params.addParameter("sort", "-create_time"); //按照创建时间倒序排列

		Request.doGet(params, new ResponseCallback<Response>() {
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
					List<DrivingRecordBean> list = JSONUtils.Json2List(response.getData(), DrivingRecordBean[].class);
					// Each call delivers only the records of its own page to onGetMoreStroke, not
					// a running total of earlier pages.
					mPresenter.onGetMoreStroke(list);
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

	@Override
	public void getTrajectory(long vid, String tid) {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.OBD.TRAJECTORY);
		params.addParameter("vid", vid);
		params.addParameter("strokeid", tid);

		Request.doGet(params, new ResponseCallback<Response>() {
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
					// The trajectory arrives as a JSON array and is decoded straight into LatLng
					// points.
					List<LatLng> latLngList = JSONUtils.Json2List(response.getData(), LatLng[].class);
					mPresenter.onGetTrajectory(latLngList);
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

	@Override
	public void deleteTack(long vid, String tid) {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.OBD.STROKE_DELETE);
		params.addParameter("vid", vid);
		params.addParameter("strokeid", tid);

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
					// tid is handed back on success, letting the presenter match the deleted trip.
					// The anonymous class can read it because it is never reassigned.
					mPresenter.onDeleteTack(tid);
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

	/** 处理设置提醒 回调用 */
	@Override
	public void remindEnable(long vid, final OBDRemindType remindType, final boolean enable, String value) {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.OBD.REMIND);
		params.addParameter("vid", vid);
		params.addParameter("remindtype", remindType);
		params.addParameter("enable", enable);
		// value is sent as given alongside remindtype and enable. What it means depends on the
		// remind type.
		params.addParameter("value", value);

		Request.doPost(params, new ResponseCallback<Response>() {

			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					// The reply carries no state, so this request's own remindType and enable
					// choose the callback. For example, FenceRemind with enable false calls
					// onCloseFenceRemind. Any other remind type gets no success callback at all.
					switch (remindType) {
					case LockCarRemind:
						if (enable) {
							mPresenter.onOpenLockRemind();
						} else {
							mPresenter.onCloseLockRemind();
						}
						break;
					case FenceRemind:
						if (enable) {
							mPresenter.onOpenFenceRemind();
						} else {
							mPresenter.onCloseFenceRemind();
						}
						break;
					default:
						break;
					}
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
				// Unlike the other requests here, a timeout on this one is reported to the
				// presenter, with a fixed message.
				mPresenter.onError("请求超时");
			}
		});

	}

	/** E围栏 位置、半径 */
	@Override
	public void remindInfo(long vid, OBDRemindType remindType) {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.OBD.REMIND_INFO);
		params.addParameter("vid", vid);
		// Uses the same remindtype parameter name as remindEnable to choose which reminder's
		// stored settings come back.
		params.addParameter("remindtype", remindType);

		Request.doGet(params, new ResponseCallback<Response>() {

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
					// The reply is decoded as EFenceInfo, whichever remindType was asked for.
					EFenceInfo info = JSONUtils.Json2Obj(EFenceInfo.class, response.getData());
					mPresenter.onGetRemindInfo(info);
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

	/** 获取车辆位置 */
	@Override
	public void carPosition(long vid) {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.OBD.CAR_POSITION);
		params.addParameter("vid", vid);

		Request.doGet(params, new ResponseCallback<Response>() {

			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					// The position reply is a single JSON object decoded into CarPositionBean.
					CarPositionBean carPosition = JSONUtils.Json2Obj(CarPositionBean.class, response.getData());
					mPresenter.onGetCarPosition(carPosition);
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

	@Override
	public void habit(long vid, String startTime, String endTime) {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.OBD.HABIT);
		params.addParameter("vid", vid);
		// starttime and endtime are sent exactly as the caller's strings, with no parsing or
		// checking here, so their format must match what HABIT accepts.
		params.addParameter("starttime", startTime);
		params.addParameter("endtime", endTime);

		Request.doGet(params, new ResponseCallback<Response>() {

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
					// The TypeToken keeps the full Map<DrivingHabits, String> type at runtime, so
					// Gson can build enum keys. Without it the keys would not be DrivingHabits.
					Map<DrivingHabits, String> habits = JSONUtils.Json2Obj(new TypeToken<Map<DrivingHabits, String>>() {
					}.getType(), response.getData());
					mPresenter.onGetHabit(habits);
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

	/** 获取故障检测信息 */
	@Override
	public void faultDetection(long vid) {
		RequestParams params = new RequestParams(HTTP_HOST.Vehicle.OBD.DETECTION);
		params.addParameter("vid", vid);

		Request.doGet(params, new ResponseCallback<Response>() {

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
					// The fault report is a single JSON object decoded into FaultDetectionInfo.
					FaultDetectionInfo info = JSONUtils.Json2Obj(FaultDetectionInfo.class, response.getData());
					mPresenter.onGetFaultDetectionInfo(info);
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
}
