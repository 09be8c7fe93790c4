/*
 * Receives the discount result as a DiscountInfoBean, or an error message string.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.DiscountInfoBean;

public interface IDiscountView {
    void onDiscountFinish(DiscountInfoBean bean);
    void onError(String msg);
}
