package com.gallevik.app.mvp.model;

import com.gallevik.app.bean.OBDRemindType;

public interface IOBDModel {

    void getDrivingInfo(long carId);

    void carPosition(long carId);

    void getOBDInfo(long carId);

    void bind(long carId, String deviceId);

    void unbind(long carId);

    void getTrajectory(long carId, String tackId);

    void faultDetection(long carId);

    /**
     * remindEnable needs a value as well as car and reminder type; remindInfo needs only
     * car and type.
     */
    void remindInfo(long carId,  OBDRemindType type);

    void remindEnable(long carId, OBDRemindType type, boolean enabled, String value);

    void habit(long carId, String startTime, String endTime);

    void getMoreStroke(long carId, int page);

    /**
     * Keyed by car and track id, the same pair getTrajectory takes.
     */
    void deleteTack(long carId, String tackId);

}
