/*
 * receive takes no data, and errors come through BaseView.
 */
package com.gallevik.app.mvp.view;

public interface IStoreCouponView extends BaseView{
    void receive();
}
