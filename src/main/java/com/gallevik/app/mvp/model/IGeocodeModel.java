/*
 * Declares two void calls: regeo takes a location string with a list of driving records, and
 * pointAmapToBaidu takes an AMap LatLng.
 */
package com.gallevik.app.mvp.model;

import com.amap.api.maps.model.LatLng;
import com.gallevik.app.bean.DrivingRecordBean;

import java.util.List;

public interface IGeocodeModel {

    void regeo(String location,List<DrivingRecordBean> drivingRecordBeanList);

    void pointAmapToBaidu(LatLng amapLatlng);

}
