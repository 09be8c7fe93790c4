/*
 * Contract for a car's OBD features: binding and unbinding a device by serial, position, fault
 * detection, driving records and trajectories, habits, and lock or fence reminders. Requests take
 * a car id, and each result returns through its own typed callback. Failures use the inherited
 * onError.
 */
package com.gallevik.app.mvp.presenter;

import com.amap.api.maps.model.LatLng;
import com.gallevik.app.bean.CarPositionBean;
import com.gallevik.app.bean.DrivingDetailInfoBean;
import com.gallevik.app.bean.DrivingHabits;
import com.gallevik.app.bean.DrivingRecordBean;
import com.gallevik.app.bean.EFenceInfo;
import com.gallevik.app.bean.FaultDetectionInfo;
import com.gallevik.app.bean.OBDInfoBean;
import com.gallevik.app.bean.OBDRemindType;

import java.util.List;
import java.util.Map;

public interface IOBDPresenter extends BasePresenter {

    void getOBDInfo(long carId);

    void bind(long carId, String sn);

    void onBind();

    void unbind(long carId);

    void onUnbind();

    void onGetInfo(OBDInfoBean infoBean);

    void carPosition(long id);
    void faultDetection(long id);

    void onGetCarPosition(CarPositionBean carPositionBean);

    void onOpenLockRemind();

    void onOpenFenceRemind();

    /**
     * open chooses whether to enable or disable the reminder, and info is an extra string sent
     * along with the chosen OBDRemindType.
     */
    void remindEnable(long id, OBDRemindType type, boolean open, String info);

    void getDrivingInfo(long id);

    void getTrajectory(long id, String tackId);

    void getMoreStroke(long id, int page);

    void onGetDrivingDetail(DrivingDetailInfoBean drivingDetailInfoBean);

    void onGetMoreStroke(List<DrivingRecordBean> recordBean);

    /**
     * A trajectory arrives as an ordered list of AMap LatLng points.
     */
    void onGetTrajectory(List<LatLng> points);

    void onCloseFenceRemind();

    void onCloseLockRemind();

    void habit(long id,String startTime,String endTime);

    /**
     * Habit results come back as a map keyed by DrivingHabits, with a String for each value.
     */
    void onGetHabit(Map<DrivingHabits, String> stringMap);

    void remindInfo(long id, OBDRemindType type);

    void onGetRemindInfo(EFenceInfo eFenceInfo);

    void onDeleteTack(String tackId);

    void deleteTack(long carId, String tackId);

    void onGetFaultDetectionInfo(FaultDetectionInfo data);
}
