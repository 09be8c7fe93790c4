/*
 * Wraps three coupon queries; each is a GET whose reply is parsed and passed to a matching
 * presenter callback. getCouponList yields a list of CouponInfoBean for a shop and biz value.
 * getAllCouponList yields a CouponListBean page filtered by status. getStoreByCoupon yields a
 * StoreListBean of shops for a certificate number. A reply without the success flag always
 * forwards the server message to onError, and transport errors are forwarded too, but only
 * getAllCouponList reports timeouts.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.CouponInfoBean;
import com.gallevik.app.bean.CouponListBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.ICouponModel;
import com.gallevik.app.mvp.presenter.ICouponPresenter;
import com.gallevik.app.utils.JSONUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 优惠券接口实现
 */
public class CouponModelImp implements ICouponModel {

    /**
     * Target of every callback, assigned once by the constructor.
     */
    private ICouponPresenter mPresenter;

    public CouponModelImp(ICouponPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getCouponList(long sid, String biz) {
        // The two-argument form delegates with a null code, so both overloads share one request
        // path.
        getCouponList(sid, biz, null);
    }

    @Override
    public void getCouponList(long sid, String biz, String code) {
        RequestParams params = new RequestParams(HTTP_HOST.Me.Coupon.MY_COUPON);
        params.addParameter("sid",sid);
        params.addParameter("biz",biz);
        params.addParameter("code", code);
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onError(Throwable e) {
                mPresenter.onError(e.getMessage());
            }

            @Override
            public void onTimeOut() { }

            @Override
            public void onSuccess(Response response) {
                if(response.isSuccess()){
                    // Json2List is given the array class, so the data is read as a JSON array of
                    // coupon entries.
                    List<CouponInfoBean> li = JSONUtils.Json2List(response.getData(),CouponInfoBean[].class);
                    mPresenter.onGetActives(li);
                }else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex){}

            @Override
            public void onFinished() {}
        });

    }

    @Override
    public void getAllCouponList(String status, int p, int pageSize) {
        RequestParams params = new RequestParams(HTTP_HOST.Me.Coupon.COUPON_LIST);
        params.addParameter("status",status);
        params.addParameter("p",p);
        // pageSize travels under the key cnt rather than len as in the collection and comment
        // lists, and p is forwarded unchanged.
        params.addParameter("cnt",pageSize);
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onError(Throwable e) {
                mPresenter.onError(e.getMessage());
            }

            @Override
            public void onTimeOut() {
                // Timeouts here send a fixed retry message, while the other two queries produce no
                // callback on timeout.
                mPresenter.onError("请求超时，请稍后重试");
            }

            @Override
            public void onSuccess(Response response) {
                if(response.isSuccess()){
                    CouponListBean couponBean = JSONUtils.Json2Obj(CouponListBean.class,response.getData());
                    mPresenter.onGetCouponList(couponBean);
                }else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex){}

            @Override
            public void onFinished() {}
        });
    }


    @Override
    public void getStoreByCoupon(int p, String certNo, String posi) {
        RequestParams params = new RequestParams(HTTP_HOST.Me.Coupon.COUPON_SHOP);
        // posi is passed through as a string without parsing, and p and certNo are forwarded
        // unchanged.
        params.addParameter("posi",posi);
        params.addParameter("p",p);
        params.addParameter("certNo",certNo);
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onError(Throwable e) {  mPresenter.onError(e.getMessage());}

            @Override
            public void onTimeOut() { }

            @Override
            public void onSuccess(Response response) {
                if(response.isSuccess()){
                    // The shop list is parsed into the same StoreListBean type that the collection
                    // list uses.
                    StoreListBean storeListBean = JSONUtils.Json2Obj(StoreListBean.class,response.getData());
                    mPresenter.onGetStoreByCoupon(storeListBean);
                }else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex){}

            @Override
            public void onFinished() { }
        });
    }

}
