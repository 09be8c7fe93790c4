/*
 * Message-centre callbacks: order, system and car notices each arrive through their own method and
 * bean, and the unread state comes separately as UnReadMessageBean.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.CarNoticeBean;
import com.gallevik.app.bean.OrderNoticeBean;
import com.gallevik.app.bean.SysNoticeBean;
import com.gallevik.app.bean.UnReadMessageBean;

/**
 * 订单消息view
 */
public interface IOrderNoticeView extends BaseView {
    void onGetOrderNotice(OrderNoticeBean data);
    void onGetSysNotice(SysNoticeBean data);
    void onGetCarNotice(CarNoticeBean data);
    void onGetUnRead(UnReadMessageBean data);
}
