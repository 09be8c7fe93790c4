/*
 * Connects a car-management view to a MyCarModelImp for listing, adding, deleting, reading,
 * editing and default-binding cars. Requests reach the model unchanged, and the model's results
 * come back through the on* and updateSuccess callbacks, which forward them unchanged to the view.
 * The model is created in a field initializer with this presenter. Field initializers run before
 * the constructor body, and mCarView is assigned only in the constructor body.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.activity.CarEditActivity;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.mvp.model.IMyCarModel;
import com.gallevik.app.mvp.model.imp.MyCarModelImp;
import com.gallevik.app.mvp.presenter.IMyCarPresenter;
import com.gallevik.app.mvp.view.IMyCarView;

import java.util.List;

public class MyCarPresenterImp implements IMyCarPresenter{

    private IMyCarModel mCarModel=new MyCarModelImp(this);
    private IMyCarView mCarView;


    public MyCarPresenterImp(IMyCarView view) {
        this.mCarView=view;
    }

    @Override
    public void getCarList() {
        mCarModel.getCarList();
    }

    @Override
    public void onGetList(List<CarInfoBean> list) {
        mCarView.onGetList(list);
    }

    @Override
    public void deleteCar(long vid) {
        mCarModel.deleteCar(vid);
    }

    @Override
    public void onDeleteCarSuccess() {
        mCarView.onDeleteCarSuccess();
    }

    @Override
    public void addCar(String plate) {
        mCarModel.addCar(plate);
    }

    /**
     * Takes a whole CarInfoBean where addCar takes only a plate string. Each goes to its own model
     * method.
     */
    @Override
    public void addCar2(CarInfoBean carInfoBean) {
        mCarModel.addCar2(carInfoBean);
    }

    @Override
    public void onAddCarSuccess(long vid) {
        mCarView.onAddCarSuccess(vid);
    }

    /**
     * module names which part of the car record is edited, and updateSuccess receives a value of
     * the same type, so the view can tell which edit finished.
     */
    @Override
    public void updateCarInfo(CarInfoBean carInfoBean, CarEditActivity.Modular module) {
        mCarModel.updateCarInfo(carInfoBean,module);
    }

    @Override
    public void updateSuccess(CarEditActivity.Modular module) {
        mCarView.updateSuccess(module);
    }

    @Override
    public void getCarInfo(long vid) {
        mCarModel.getCarInfo(vid);
    }

    @Override
    public void onGetCarInfo(CarInfoBean carInfoBean) {
        mCarView.onGetCarInfo(carInfoBean);
    }

    @Override
    public void bindDefaultCar(CarInfoBean carInfoBean) {
        mCarModel.bindDefaultCar(carInfoBean);
    }

    @Override
    public void onBindSuccess(CarInfoBean carInfoBean) {
        mCarView.onBindSuccess(carInfoBean);
    }

    @Override
    public void onError(String error) {
        mCarView.onError(error);
    }
}
