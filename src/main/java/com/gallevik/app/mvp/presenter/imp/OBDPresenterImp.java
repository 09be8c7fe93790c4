/*
 * Routes an OBD screen's requests to OBDModelImp and its results back to that screen. The requests
 * cover binding and unbinding a device to a vehicle id, device and driving data, further trip
 * records, loading and deleting a trip's track, lock and fence reminders, vehicle position,
 * driving habits and fault detection. The constructor builds the model with this presenter as its
 * callback target. After that, every request method forwards its arguments unchanged, and every
 * on* callback hands its result unchanged to the view. No state is kept besides the two
 * references.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.amap.api.maps.model.LatLng;
import com.gallevik.app.bean.CarPositionBean;
import com.gallevik.app.bean.DrivingDetailInfoBean;
import com.gallevik.app.bean.DrivingHabits;
import com.gallevik.app.bean.DrivingRecordBean;
import com.gallevik.app.bean.EFenceInfo;
import com.gallevik.app.bean.FaultDetectionInfo;
import com.gallevik.app.bean.OBDInfoBean;
import com.gallevik.app.bean.OBDRemindType;
import com.gallevik.app.mvp.model.IOBDModel;
import com.gallevik.app.mvp.model.imp.OBDModelImp;
import com.gallevik.app.mvp.presenter.IOBDPresenter;
import com.gallevik.app.mvp.view.IOBDView;

import java.util.List;
import java.util.Map;

public class OBDPresenterImp implements IOBDPresenter {

    private IOBDView mView;
    private IOBDModel mModel;

    public OBDPresenterImp(IOBDView view) {
        mView = view;
        mModel = new OBDModelImp(this);
    }

    @Override
    public void onError(String err) {
        mView.onError(err);
    }

    @Override
    public void bind(long vid, String obdcode) {
        mModel.bind(vid, obdcode);
    }

    @Override
    public void unbind(long vid) {
        mModel.unbind(vid);
    }

    @Override
    public void getOBDInfo(long vid) {
        mModel.getOBDInfo(vid);
    }

    @Override
    public void getDrivingInfo(long vid) {
        mModel.getDrivingInfo(vid);
    }

    @Override
    public void onBind() {
        mView.onBind();
    }

    @Override
    public void onUnbind() {
        mView.onUnbind();
    }

    @Override
    public void onGetInfo(OBDInfoBean obdInfoBean) {
        mView.onGetInfo(obdInfoBean);
    }

    @Override
    public void onGetDrivingDetail(DrivingDetailInfoBean detailInfoBean) {
        mView.onGetDrivingDetail(detailInfoBean);
    }

    /**
     * p goes to the model unchanged. The records come back through onGetMoreStroke as a list of
     * DrivingRecordBean.
     */
    @Override
    public void getMoreStroke(long vid, int p) {
        mModel.getMoreStroke(vid, p);
    }

    @Override
    public void onGetMoreStroke(List<DrivingRecordBean> drivingRecordBeen) {
        mView.onGetMoreStroke(drivingRecordBeen);
    }

    /**
     * A trip is named by vid together with tid. deleteTack takes the same pair, but its callback,
     * onDeleteTack, returns only tid.
     */
    @Override
    public void getTrajectory(long vid, String tid) {
        mModel.getTrajectory(vid, tid);
    }

    @Override
    public void onGetTrajectory(List<LatLng> latLngs) {
        mView.onGetTrajectory(latLngs);
    }

    @Override
    public void deleteTack(long vid, String tid) {
        mModel.deleteTack(vid, tid);
    }

    @Override
    public void onDeleteTack(String tid) {
        mView.onDeleteTack(tid);
    }

    /**
     * One method covers every reminder type: type selects which reminder, enable turns it on or
     * off, and fence is passed along unchanged. The model answers through one of four separate
     * callbacks: onOpenLockRemind, onCloseLockRemind, onOpenFenceRemind or onCloseFenceRemind.
     */
    @Override
    public void remindEnable(long vid, OBDRemindType type, boolean enable, String fence) {
        mModel.remindEnable(vid, type, enable, fence);
    }

    @Override
    public void onCloseLockRemind() {
        mView.onCloseLockRemind();
    }

    @Override
    public void onOpenLockRemind() {
        mView.onOpenLockRemind();
    }

    @Override
    public void onOpenFenceRemind() {
        mView.onOpenFenceRemind();
    }

    @Override
    public void onCloseFenceRemind() {
        mView.onCloseFenceRemind();
    }

    @Override
    public void remindInfo(long vid, OBDRemindType type) {
        mModel.remindInfo(vid, type);
    }

    @Override
    public void onGetRemindInfo(EFenceInfo fenceInfo) {
        mView.onGetRemindInfo(fenceInfo);
    }

    @Override
    public void carPosition(long vid) {
        mModel.carPosition(vid);
    }

    @Override
    public void onGetCarPosition(CarPositionBean carPositionBean) {
        mView.onGetCarPosition(carPositionBean);
    }

    /**
     * start and end are passed as strings without parsing, so their format is whatever the model
     * expects. The result comes back as a map keyed by DrivingHabits with string values.
     */
    @Override
    public void habit(long vid, String start, String end) {
        mModel.habit(vid, start, end);
    }

    @Override
    public void onGetHabit(Map<DrivingHabits, String> map) {
        mView.onGetHabit(map);
    }

    @Override
    public void faultDetection(long vid) {
        mModel.faultDetection(vid);
    }

    @Override
    public void onGetFaultDetectionInfo(FaultDetectionInfo faultDetectionInfo) {
        mView.onGetFaultDetectionInfo(faultDetectionInfo);
    }
}
