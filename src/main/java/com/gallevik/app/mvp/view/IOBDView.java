/*
 * Callbacks for an OBD device cover binding and unbinding, device info, fault checks, trip
 * trajectory and detail, car position, fence and lock reminders and driving habits. Most of them
 * carry one bean; the open and close reminder calls carry none.
 */
package com.gallevik.app.mvp.view;

import com.amap.api.maps.model.LatLng;
import com.gallevik.app.bean.CarPositionBean;
import com.gallevik.app.bean.DrivingDetailInfoBean;
import com.gallevik.app.bean.DrivingHabits;
import com.gallevik.app.bean.DrivingRecordBean;
import com.gallevik.app.bean.EFenceInfo;
import com.gallevik.app.bean.FaultDetectionInfo;
import com.gallevik.app.bean.OBDInfoBean;

import java.util.List;
import java.util.Map;

/**
 * OBDview
 */
public interface IOBDView extends BaseView {
    void onBind();

    void onUnbind();

    void onGetInfo(OBDInfoBean data);

    void onGetFaultDetectionInfo(FaultDetectionInfo data);

    /**
     * Trajectory points arrive as AMap LatLng values.
     */
    void onGetTrajectory(List<LatLng> points);

    void onGetDrivingDetail(DrivingDetailInfoBean data);

    void onGetCarPosition(CarPositionBean data);

    void onGetRemindInfo(EFenceInfo data);

    void onCloseFenceRemind();
    void onCloseLockRemind();

    void onOpenFenceRemind();
    void onOpenLockRemind();

    /**
     * Habits arrive as a map from each DrivingHabits key to its text value.
     */
    void onGetHabit(Map<DrivingHabits, String> map);

    void onGetMoreStroke(List<DrivingRecordBean> data);

    /**
     * Receives the id of the deleted track.
     */
    void onDeleteTack(String tackId);
}
