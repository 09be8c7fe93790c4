/*
 * Coupon callbacks: onGetCouponList is overloaded, taking either a CouponListBean or a plain list
 * of saved coupons, so implementers must handle both. Stores for a coupon arrive as StoreListBean.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.CouponInfoBean;
import com.gallevik.app.bean.CouponListBean;
import com.gallevik.app.bean.StoreListBean;

import java.util.List;

/**
 * 优惠券
 */
public interface ICouponView {
    /**
     * 获取优惠券列表
     */
    void onGetCouponList(CouponListBean couponList);

    /**
     * 获取已经保存到我的卡券的优惠券
     */
    void onGetCouponList(List<CouponInfoBean> coupons);
    void onGetStoreByCoupon(StoreListBean stores);
    void onError(String msg);
}
