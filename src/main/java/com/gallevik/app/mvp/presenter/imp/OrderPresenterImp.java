/*
 * Drives orders for one view through OrderModelImp: placing orders through prepost or aftpost,
 * order state and details, order lists, cancelling, customer confirmation and payment
 * confirmation. Requests pass through to the model, and the model's callbacks pass through to the
 * view. getAllOrderList is the only method that supplies values of its own.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.OrderInfoBean;
import com.gallevik.app.bean.OrderListBean;
import com.gallevik.app.bean.PlaceOrderResultBean;
import com.gallevik.app.mvp.model.IOrderModel;
import com.gallevik.app.mvp.model.imp.OrderModelImp;
import com.gallevik.app.mvp.presenter.IOrderPresenter;
import com.gallevik.app.mvp.view.IOrderView;

public class OrderPresenterImp implements IOrderPresenter {

    private IOrderView orderView;
    private IOrderModel orderModel;

    public OrderPresenterImp(IOrderView view) {
        this.orderView = view;
        orderModel = new OrderModelImp(this);
    }

    /**
     * orderType is handed to the view alongside the result bean.
     */
    @Override
    public void onPlaceOrderSuccess(PlaceOrderResultBean placeOrderResultBean, String orderType) {
        orderView.onPlaceOrderSuccess(placeOrderResultBean, orderType);
    }

    @Override
    public void onGetOrderStateSuccess(PlaceOrderResultBean placeOrderResultBean) {
        orderView.onGetOrderStateSuccess(placeOrderResultBean);
    }

    /**
     * prepost sends couponId third, while aftpost sends it last. Both pass updateCarInfo through
     * as an int.
     */
    @Override
    public void prepost(long sid, long vid, String couponId, String biz, String formData, int updateCarInfo) {
        orderModel.prepost(sid, vid, couponId, biz, formData, updateCarInfo);
    }

    @Override
    public void aftpost(long sid, long vid, String biz, String formData, int updateCarInfo, String couponId) {
        orderModel.aftpost(sid, vid, biz, formData, updateCarInfo, couponId);
    }

    @Override
    public void getOrderInfo(String orderCode) {
        orderModel.getOrderInfo(orderCode);
    }

    @Override
    public void onGetOrderInfo(OrderInfoBean orderInfoBean) {
        orderView.onGetOrderInfo(orderInfoBean);
    }

    /**
     * Supplies fixed values: type "all", p 1 and cnt 10. It is therefore the same request as
     * getOrderList("all", 1, 10).
     */
    @Override
    public void getAllOrderList() {
        orderModel.getOrderList("all", 1, 10);
    }

    @Override
    public void getOrderList(String type, int p, int cnt) {
        orderModel.getOrderList(type, p, cnt);
    }

    @Override
    public void onGetOrderList(OrderListBean orderInfoBean) {
        orderView.onGetOrderList(orderInfoBean);
    }

    /**
     * Sends only the order code, to the model's one-argument cancelOrder. The overload below also
     * sends reason.
     */
    @Override
    public void cancelOrder(String ocode) {
        orderModel.cancelOrder(ocode);
    }

    @Override
    public void cancelOrder(String ocode, String reason) {
        orderModel.cancelOrder(ocode, reason);
    }

    @Override
    public void onOrderCancel() {
        orderView.onOrderCancel();
    }

    @Override
    public void custConfirmed(String orderCode) {
        orderModel.custConfirmed(orderCode);
    }

    /**
     * Forwards to the view's onCustConfirmedSuccess, which is spelled differently from this
     * callback.
     */
    @Override
    public void onCustConfirmdSuccess() {
        orderView.onCustConfirmedSuccess();
    }

    @Override
    public void onError(String msg) {
        orderView.onError(msg);
    }

    /**
     * The order code goes to the model, and the matching onPayConfirm callback carries no data to
     * the view.
     */
    @Override
    public void payConfirm(String orderCode) {
        orderModel.payConfirm(orderCode);
    }

    @Override
    public void onPayConfirm() {
        orderView.onPayConfirm();
    }
}
