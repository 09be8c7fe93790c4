/*
 * Asks a DiscountModelImp for a discount given a coupon code, store id and biz, and forwards the
 * DiscountInfoBean or the error message to the view.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.DiscountInfoBean;
import com.gallevik.app.mvp.model.IDiscountModel;
import com.gallevik.app.mvp.model.imp.DiscountModelImp;
import com.gallevik.app.mvp.presenter.IDiscountPresenter;
import com.gallevik.app.mvp.view.IDiscountView;

public class DiscountPresenterImp implements IDiscountPresenter {

    private IDiscountView mView;
    private IDiscountModel mModel;

    /**
     * The view is stored before the model is built with this presenter, so a callback made during
     * model construction would find mView set.
     */
    public DiscountPresenterImp(IDiscountView discountView) {
        mView = discountView;
        mModel = new DiscountModelImp(this);
    }

    @Override
    public void discount(String couponCode, long storeId, String biz) {
        mModel.discount(couponCode, storeId, biz);
    }

    @Override
    public void onDiscountFinish(DiscountInfoBean discountInfoBean) {
        mView.onDiscountFinish(discountInfoBean);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }
}
