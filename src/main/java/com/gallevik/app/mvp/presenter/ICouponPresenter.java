/*
 * Contract for coupon lists, claiming a coupon and finding stores that accept a coupon. It
 * declares its own onError instead of extending BasePresenter. getCoupon has an overload that also
 * takes an order code.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.CouponInfoBean;
import com.gallevik.app.bean.CouponListBean;
import com.gallevik.app.bean.StoreListBean;

import java.util.List;

public interface ICouponPresenter {


    void getCouponList(String state, int page, int pageSize);

    void onGetCouponList(CouponListBean couponListBean);

    void getCoupon(long id, String biz);

    void getCoupon(long id, String biz, String orderCode);

    void getStoreByCoupon(int page, String certNo, String position);

    void onGetActives(List<CouponInfoBean> actives);

    void onGetStoreByCoupon(StoreListBean storeListBean);

    void onError(String s);
}
