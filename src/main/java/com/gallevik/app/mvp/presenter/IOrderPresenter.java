package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.OrderInfoBean;
import com.gallevik.app.bean.OrderListBean;
import com.gallevik.app.bean.PlaceOrderResultBean;

public interface IOrderPresenter {

    void getOrderList(String state, int page, int pageSize);

    void onGetOrderList(OrderListBean orderListBean);

    void onError(String message);

    /**
     * aftpost and prepost take the same values, but couponId comes last in aftpost and third in
     * prepost. Check the argument order when calling either one.
     */
    void aftpost(long storeId, long carId, String biz, String formData, int updateCarInfo, String couponId);

    void prepost(long storeId, long carId, String couponId, String biz, String formData, int updateCarInfo);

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
