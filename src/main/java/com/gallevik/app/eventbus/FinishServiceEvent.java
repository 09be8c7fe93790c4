/*
 * Holds one MQNoticeBean, null until set; the setter returns this, so creating and filling chain
 * in one expression.
 */
package com.gallevik.app.eventbus;

import com.gallevik.app.bean.MQNoticeBean;

public class FinishServiceEvent {

    private MQNoticeBean orderInfo;

    public MQNoticeBean getOrderInfo() {
        return orderInfo;
    }

    public FinishServiceEvent setOrderInfo(MQNoticeBean orderInfo) {
        this.orderInfo = orderInfo;
        return this;
    }
}
