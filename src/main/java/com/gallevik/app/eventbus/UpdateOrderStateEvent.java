package com.gallevik.app.eventbus;

/**
 * Tells the order screens that the order with this code changed state.
 */
public class UpdateOrderStateEvent {

    private String orderCode;

    public UpdateOrderStateEvent(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
