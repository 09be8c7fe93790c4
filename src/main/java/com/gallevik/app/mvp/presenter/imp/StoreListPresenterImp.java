/*
 * Looks up stores for a list view through StoreListModelImp. A list can be requested by location
 * alone, by location with page, filter and sort strings, or by keyword; a single store can be
 * requested by sid; and a coupon can be received by its id. Every request forwards to the model
 * unchanged, and every callback forwards to the view unchanged. The presenter holds no state
 * beyond the two references.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.amap.api.maps.model.LatLng;
import com.gallevik.app.bean.StoreBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.mvp.model.IStoreListModel;
import com.gallevik.app.mvp.model.imp.StoreListModelImp;
import com.gallevik.app.mvp.presenter.IStoreListPresenter;
import com.gallevik.app.mvp.view.IStoreListView;

public class StoreListPresenterImp implements IStoreListPresenter {

    private IStoreListView storeView;
    private IStoreListModel storeModel;

    public StoreListPresenterImp(IStoreListView view) {
        this.storeView = view;
        storeModel = new StoreListModelImp(this);
    }


    /**
     * Sends only latLng, with no page, cond or orderBy.
     */
    @Override
    public void getStoreListByLocation(LatLng latLng) {
        storeModel.getStoreListByLocation(latLng);
    }

    /**
     * Forwards to the view's onStoreListResult, which is named differently from this callback.
     */
    @Override
    public void onGetStoreList(StoreListBean storeList) {
        storeView.onStoreListResult(storeList);
    }

    @Override
    public void getStoreList(LatLng latLng, int page, String cond, String orderBy) {
        storeModel.getStoreList(latLng, page, cond, orderBy);
    }

    /**
     * This is the same query as the four-argument overload with an added page size. page and size
     * reach the model unchanged.
     */
    @Override
    public void getStoreList(LatLng latLng, int page, int size, String cond, String orderBy) {
        storeModel.getStoreList(latLng, page, size, cond, orderBy);
    }

    /**
     * Takes page and orderBy like getStoreList, but has no cond argument.
     */
    @Override
    public void getStoreListByKeyWord(String keyword, LatLng latLng, int page, String orderBy) {
        storeModel.getStoreListByKeyWord(keyword, latLng, page, orderBy);
    }

    @Override
    public void onError(String errorMsg) {
        storeView.onError(errorMsg);
    }

    @Override
    public void getStore(long sid) {
        storeModel.getStore(sid);
    }

    @Override
    public void onGetStore(StoreBean storeBean) {
        storeView.onGetStore(storeBean);
    }

    /**
     * receive takes a coupon's id, and its success callback carries the same id.
     */
    @Override
    public void receive(long couponId) {
        storeModel.receive(couponId);
    }

    @Override
    public void onReceiveSuccess(long couponId) {
        storeView.onReceiveSuccess(couponId);
    }
}
