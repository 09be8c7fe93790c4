package com.gallevik.app.mvp.model;

import com.gallevik.app.bean.OBDRemindType;

public interface IOBDModel {

    void getDrivingInfo(long carId);

    void carPosition(long carId);

    void getOBDInfo(long carId);

    void bind(long carId, String deviceId);

    void unbind(long carId);

    void getTrajectory(long carId, String drivingDate);

    void faultDetection(long carId);

    /**
     * remindEnable needs the device number as well as car and reminder type; remindInfo needs only
     * car and type.
     */
    void remindInfo(long carId,  OBDRemindType type);

    void remindEnable(long carId, OBDRemindType type, boolean enabled, String deviceNo);

    void habit(long carId, String period, String drivingDate);

    void getMoreStroke(long carId, int page);

    /**
     * Keyed by car and driving date, the same pair getTrajectory takes.
     */
    void deleteTack(long carId, String drivingDate);

}
