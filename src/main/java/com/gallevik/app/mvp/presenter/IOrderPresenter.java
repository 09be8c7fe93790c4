package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.OrderInfoBean;
import com.gallevik.app.bean.OrderListBean;
import com.gallevik.app.bean.PlaceOrderResultBean;

public interface IOrderPresenter {

    void getOrderList(String state, int page, int pageSize);

    void onGetOrderList(OrderListBean orderListBean);

    void onError(String message);

    /**
     * aftpost and prepost take the same contact details, but name and contactType are in swapped
     * positions. Check the argument order when calling either one.
     */
    void aftpost(long orderId, long carId, String mobile, String remind, int contactType, String name);

    void prepost(long serviceId, long carId, String mobile, String remind, String name, int contactType);

    void cancelOrder(String orderNo);

    /**
     * This overload adds a cancellation reason. Both cancelOrder forms share onOrderCancel.
     */
    void cancelOrder(String orderNo,String reason);

    void onOrderCancel();

    void payConfirm(String orderCode);

    void custConfirmed(String orderNo);

    void onCustConfirmdSuccess();

    void onPayConfirm();

    void getOrderInfo(String id);

    void onGetOrderInfo(OrderInfoBean orderInfoBean);

    void onPlaceOrderSuccess(PlaceOrderResultBean result, String state);

    void getAllOrderList();

    void onGetOrderStateSuccess(PlaceOrderResultBean placeOrderResultBean);
}
