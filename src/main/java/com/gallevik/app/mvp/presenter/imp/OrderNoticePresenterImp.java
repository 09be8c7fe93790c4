/*
 * Loads notice lists and an unread summary for a notices view through OrderNoticeModelImp. There
 * are three list kinds: order, car and system notices. Each has a request taking an int and a
 * matching callback that returns its own bean type, while getUnRead takes no argument. Every
 * callback forwards to the view unchanged, and onError is the only error callback.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.CarNoticeBean;
import com.gallevik.app.bean.OrderNoticeBean;
import com.gallevik.app.bean.SysNoticeBean;
import com.gallevik.app.bean.UnReadMessageBean;
import com.gallevik.app.mvp.model.IOrderNoticeModel;
import com.gallevik.app.mvp.model.imp.OrderNoticeModelImp;
import com.gallevik.app.mvp.presenter.IOrderNoticePresenter;
import com.gallevik.app.mvp.view.IOrderNoticeView;

public class OrderNoticePresenterImp implements IOrderNoticePresenter {

    private IOrderNoticeView mView;
    private IOrderNoticeModel mModel;

    public OrderNoticePresenterImp(IOrderNoticeView mView) {
        this.mView = mView;
        mModel = new OrderNoticeModelImp(this);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }

    @Override
    public void onGetOrderNotice(OrderNoticeBean noticeBean) {
        mView.onGetOrderNotice(noticeBean);
    }

    /**
     * page here, like p in getCarNotice and getSysNotice, is passed to the model as is.
     */
    @Override
    public void getOrderNotice(int page) {
        mModel.getOrderNotice(page);
    }

    @Override
    public void getUnRead() {
        mModel.getUnRead();
    }

    @Override
    public void onGetUnRead(UnReadMessageBean unReadMessageBean) {
        mView.onGetUnRead(unReadMessageBean);
    }

    @Override
    public void getCarNotice(int p) {
        mModel.getCarNotice(p);
    }

    @Override
    public void onGetCarNotice(CarNoticeBean carNoticeBean) {
        mView.onGetCarNotice(carNoticeBean);
    }

    @Override
    public void getSysNotice(int p) {
        mModel.getSysNotice(p);
    }

    @Override
    public void onGetSysNotice(SysNoticeBean sysNoticeBean) {
        mView.onGetSysNotice(sysNoticeBean);
    }
}
