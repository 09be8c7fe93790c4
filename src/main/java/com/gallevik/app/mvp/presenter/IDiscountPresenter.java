/*
 * Contract for applying a discount code to an item and receiving either a DiscountInfoBean or an
 * error message.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.DiscountInfoBean;

public interface IDiscountPresenter {

    void discount(String code, long id, String biz);

    void onError(String localizedMessage);

    void onDiscountFinish(DiscountInfoBean discountInfoBean);
}
