/*
 * Car management callbacks: adding returns the new car's id, editing returns an index, and list
 * and single-car reads return CarInfoBean. updateSuccess names which CarEditActivity module
 * changed.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.activity.CarEditActivity;
import com.gallevik.app.bean.CarInfoBean;

import java.util.List;

/**
 * 我的车辆
 */
public interface IMyCarView {
    void onAddCarSuccess(long carId);
    void onEditCarSuccess(int index);
    void onGetCarInfo(CarInfoBean data);
    void onBindSuccess(CarInfoBean data);
    void onGetList(List<CarInfoBean> data);
    void onError(String errorMsg);
    void onDeleteCarSuccess();
    void updateSuccess(CarEditActivity.Modular modular);
}
