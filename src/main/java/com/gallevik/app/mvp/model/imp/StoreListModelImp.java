/*
 * Backs shop listings and related actions, all reported to one presenter: paged shop lists
 * filtered by a condition or a keyword around a position, a single shop lookup, and coupon
 * claiming. The public list methods turn the LatLng into a "longitude,latitude" string and feed
 * one private getStoreList. That method chooses the query mode, sends a GET and delivers a parsed
 * StoreListBean. Every network call is asynchronous; list timeouts are reported with a fixed
 * message, while the other calls drop timeouts.
 */
package com.gallevik.app.mvp.model.imp;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.gallevik.app.bean.StoreBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IStoreListModel;
import com.gallevik.app.mvp.presenter.IStoreListPresenter;
import com.gallevik.app.utils.JSONUtils;
import com.gallevik.app.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class StoreListModelImp implements IStoreListModel {
	/**
	 * Default page size for the list methods that take no count; getStoreListByLocation uses its
	 * own count of 10.
	 */
	private final int PAGE_NUM = 20;
	/**
	 * Values for the "mode" parameter: key for keyword search, type for condition filtering, all
	 * when no condition is given.
	 */
	private final String MODEL_KEY = "key";
	private final String MODEL_TYPE = "type";
	private final String MODEL_ALL = "all";
	private IStoreListPresenter storelistPresenter;

	public StoreListModelImp(IStoreListPresenter p) {
		storelistPresenter = p;
	}

	@Override
	public void getStoreList(LatLng latlng, int page, String cond, String sort) {
		getStoreList(MODEL_TYPE, formatPosition(latlng), page, PAGE_NUM, cond, sort);
	}

    @Override
    public void getStoreList(LatLng latlng, int page, int num, String cond, String sort) {
        getStoreList(MODEL_TYPE, formatPosition(latlng), page, num, cond, sort);
    }

    @Override
	public void getStoreListByKeyWord(String keyWord, LatLng latlng, int page, String sort) {
		// The keyword is sent in cond with mode "key"; an empty keyword turns the mode into "all".
		getStoreList(MODEL_KEY, formatPosition(latlng), page, PAGE_NUM, keyWord, sort);
	}

	@Override
	public void getStore(long sid) {
		RequestParams params = new RequestParams(HTTP_HOST.Shop.SHOP_INFO);
		params.addParameter("sid", sid);
		Request.doGet(params, new ResponseCallback<Response>() {
			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					StoreBean store = JSONUtils.Json2Obj(StoreBean.class, response.getData());
					storelistPresenter.onGetStore(store);
				} else {
					storelistPresenter.onError(response.getMessage());
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onTimeOut() {

			}

            @Override
            public void onError(Throwable ex) {
                storelistPresenter.onError(ex.getMessage());
            }
		});
	}

	@Override
	public void receive(final long couponId) {
		RequestParams params = new RequestParams(HTTP_HOST.Me.Coupon.RECEIVE);
		params.addParameter("id", couponId);
		Request.doPost(params, new ResponseCallback<Response>() {
			@Override
			public void onError(Throwable ex) {
				storelistPresenter.onError(ex.getMessage());
			}

			@Override
			public void onTimeOut() {

			}

			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					storelistPresenter.onReceiveSuccess(couponId);
				} else {
					storelistPresenter.onError(response.getMessage());
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});

	}

	private void getStoreList(final String mode, String latlng, int page, int pageNum, String cond, String sort) {
		RequestParams params = new RequestParams(HTTP_HOST.Shop.SHOP_LIST);
		// A null or empty cond overrides the requested mode with "all"; for example, a keyword
		// search for "" is sent as mode "all" with cond "".
		params.addParameter("mode", TextUtils.isEmpty(cond) ? MODEL_ALL : mode);
		// Position, page and page size are passed through unchanged; page and pageNum are not
		// range-checked.
		params.addParameter("posi", latlng);
		params.addParameter("p", page);
		params.addParameter("cnt", pageNum);
		params.addParameter("cond", cond);
		params.addParameter("sort", sort);
		Request.doGet(params, new ResponseCallback<Response>() {
			@Override
			public void onSuccess(Response response) {
				if (response.isSuccess()) {
					StoreListBean storeListBean = JSONUtils.Json2Obj(StoreListBean.class, response.getData());
					L.i(response.getData());
					storelistPresenter.onGetStoreList(storeListBean);
				} else {
					storelistPresenter.onError(response.getMessage());
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onTimeOut() {
				// Unlike the other requests in this class, a list timeout reaches the presenter as
				// a fixed message.
				storelistPresenter.onError("获取商家列表超时，请稍后再试");
			}

            @Override
            public void onError(Throwable ex) {
                storelistPresenter.onError(ex.getMessage());
            }
		});
	}

	@Override
	public void getStoreListByLocation(LatLng latLng) {
		// Passes mode "all", an empty cond, page 0 and 10 items, so the mode rule in getStoreList
		// yields "all" either way.
		getStoreList("all", formatPosition(latLng), 0, 10, "", "");
	}

	private String formatPosition(LatLng latLng) {
		// Longitude comes first: a LatLng with latitude 31.2 and longitude 121.5 becomes
		// "121.5,31.2". A null latLng throws NullPointerException here, before any request is
		// built.
		return latLng.longitude + "," + latLng.latitude;
	}

	public void getStoreListByCondition(String... con) {
		List<String> list = new ArrayList<String>();

	}
}
