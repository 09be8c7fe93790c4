/*
 * Relays coupon lookups to a CouponModelImp: coupons for a store and biz, all coupons by state
 * with paging, and stores tied to a coupon certNo and position. Each result is forwarded to the
 * view unchanged.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.CouponInfoBean;
import com.gallevik.app.bean.CouponListBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.mvp.model.ICouponModel;
import com.gallevik.app.mvp.model.imp.CouponModelImp;
import com.gallevik.app.mvp.presenter.ICouponPresenter;
import com.gallevik.app.mvp.view.ICouponView;

import java.util.List;

public class CouponPresenterImp implements ICouponPresenter {

    private ICouponView mView;
    private ICouponModel mModel;

    public CouponPresenterImp(ICouponView mView) {
        this.mView = mView;
        mModel = new CouponModelImp(this);
    }

    /**
     * Both getCoupon overloads call the model's getCouponList; this one also passes orderCode.
     */
    @Override
    public void getCoupon(long sid, String biz, String orderCode) {
        mModel.getCouponList(sid, biz, orderCode);
    }

    @Override
    public void getCoupon(long sid, String biz) {
        mModel.getCouponList(sid, biz);
    }

    /**
     * Passes a List to the view's onGetCouponList. onGetCouponList below passes a CouponListBean
     * to a view method of the same name, and Java picks the overload by the argument's declared
     * type.
     */
    @Override
    public void onGetActives(List<CouponInfoBean> cerList) {
        mView.onGetCouponList(cerList);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }

    /**
     * Calls the model's getAllCouponList, not the getCouponList that the getCoupon methods use.
     */
    @Override
    public void getCouponList(String state, int page, int pageSize) {
        mModel.getAllCouponList(state, page, pageSize);
    }

    @Override
    public void onGetCouponList(CouponListBean couponListBean) {
        mView.onGetCouponList(couponListBean);
    }

    @Override
    public void getStoreByCoupon(int page, String certNo, String position) {
        mModel.getStoreByCoupon(page, certNo, position);
    }

    @Override
    public void onGetStoreByCoupon(StoreListBean storeListBean) {
        mView.onGetStoreByCoupon(storeListBean);
    }
}
