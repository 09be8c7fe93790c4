/*
 * Wraps one CarInfoBean, set through the constructor and replaceable by the setter; the getter
 * returns whatever was stored last.
 */
package com.gallevik.app.eventbus;

import com.gallevik.app.bean.CarInfoBean;

public class DefaultCarEvent {


    public DefaultCarEvent(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    private CarInfoBean carInfo;

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }
}
