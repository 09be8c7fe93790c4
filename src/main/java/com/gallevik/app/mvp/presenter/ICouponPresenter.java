package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.CouponInfoBean;
import com.gallevik.app.bean.CouponListBean;
import com.gallevik.app.bean.StoreListBean;

import java.util.List;

/**
 * Standalone interface with its own onError. The list is filtered by state and paged, with each
 * page returned through onGetCouponList.
 */
public interface ICouponPresenter {


    void getCouponList(String state, int page, int pageSize);

    void onGetCouponList(CouponListBean couponListBean);

    void getCoupon(long id, String code);

    void getCoupon(long id, String kv, String position);

    void getStoreByCoupon(int id, String kv, String couponCode);

    void onGetActives(List<CouponInfoBean> actives);

    void onGetStoreByCoupon(StoreListBean storeListBean);

    void onError(String s);
}
