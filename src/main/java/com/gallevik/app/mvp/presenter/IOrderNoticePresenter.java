/*
 * Contract for paged car, order and system notice lists plus unread-message data. Each request has
 * its own typed callback, and errors arrive through the inherited onError.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.CarNoticeBean;
import com.gallevik.app.bean.OrderNoticeBean;
import com.gallevik.app.bean.SysNoticeBean;
import com.gallevik.app.bean.UnReadMessageBean;

public interface IOrderNoticePresenter extends BasePresenter{

    void getCarNotice(int page);

    void getOrderNotice(int page);

    void getSysNotice(int page);

    void getUnRead();

    void onGetCarNotice(CarNoticeBean carNoticeBean);

    void onGetOrderNotice(OrderNoticeBean orderNoticeBean);

    void onGetSysNotice(SysNoticeBean sysNoticeBean);

    void onGetUnRead(UnReadMessageBean unReadMessageBean);
}
