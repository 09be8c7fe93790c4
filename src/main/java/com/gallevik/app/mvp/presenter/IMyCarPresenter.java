/*
 * Contract for managing the user's cars: adding by plate or by full info, binding a default car,
 * listing, loading, updating and deleting. updateCarInfo takes a CarEditActivity.Modular value and
 * updateSuccess hands that value back. The interface declares its own onError instead of extending
 * BasePresenter.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.activity.CarEditActivity;
import com.gallevik.app.bean.CarInfoBean;

import java.util.List;

public interface IMyCarPresenter {
    void addCar(String plate);
    void addCar2(CarInfoBean carInfoBean);
    void bindDefaultCar(CarInfoBean carInfoBean);
    void getCarList();
    void getCarInfo(long id);
    void updateCarInfo(CarInfoBean carInfoBean,CarEditActivity.Modular modular);
    void updateSuccess(CarEditActivity.Modular modular);
    void deleteCar(long id);
    void onAddCarSuccess(long id);
    void onDeleteCarSuccess();
    void onError(String msg);
    void onGetList(List<CarInfoBean> carList);
    void onGetCarInfo(CarInfoBean carInfoBean);
    void onBindSuccess(CarInfoBean carInfoBean);
}
