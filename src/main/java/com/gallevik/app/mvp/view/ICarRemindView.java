/*
 * Maintenance and repair reminders arrive as one bean; onReplenishSuccess carries no data.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.CarRemindInfoBean;

/**
 * 车辆保养、维修提醒
 */
public interface ICarRemindView extends BaseView {
    void onGetCarRemindInfo(CarRemindInfoBean bean);
    void onReplenishSuccess();
}
