package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.OrderInfoBean;
import com.gallevik.app.bean.OrderListBean;
import com.gallevik.app.bean.PlaceOrderResultBean;

/**
 * 订单信息接口
 */
public interface IOrderView{
    void onError(String error);
    void onGetOrderList(OrderListBean data);
    void onGetOrderInfo(OrderInfoBean data);
    /**
     * Receives orderType as a separate argument next to the result bean.
     */
    void onPlaceOrderSuccess(PlaceOrderResultBean data, String orderType);
    void onCustConfirmedSuccess();
    void onGetOrderStateSuccess(PlaceOrderResultBean data);
    void onPayConfirm();
    void onOrderCancel();
}
