/*
 * Declares void car operations: delete or fetch by long car ID, update per
 * CarEditActivity.Modular, add by plate number or by a full CarInfoBean, list all cars, and bind a
 * default car.
 */
package com.gallevik.app.mvp.model;

import com.gallevik.app.activity.CarEditActivity;
import com.gallevik.app.bean.CarInfoBean;

public interface IMyCarModel {

    void deleteCar(long carId);

    void getCarInfo(long carId);

    void updateCarInfo(CarInfoBean carInfoBean, CarEditActivity.Modular modular);

    void addCar(String plateNumber);

    void addCar2(CarInfoBean carInfoBean);

    void getCarList();

    void bindDefaultCar(CarInfoBean carInfoBean);

}
