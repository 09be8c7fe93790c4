package com.gallevik.app.mvp.presenter.imp;

import com.amap.api.maps.model.LatLng;
import com.gallevik.app.bean.StoreBean;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.mvp.model.IStoreListModel;
import com.gallevik.app.mvp.model.imp.StoreListModelImp;
import com.gallevik.app.mvp.presenter.IStoreListPresenter;
import com.gallevik.app.mvp.view.IStoreListView;

/**
 * Relays store list queries and store actions to the model, and the results to the view.
 */
public class StoreListPresenterImp implements IStoreListPresenter {

    private IStoreListView storeView;
    private IStoreListModel storeModel;

    public StoreListPresenterImp(IStoreListView view) {
        this.storeView = view;
        storeModel = new StoreListModelImp(this);
    }


    @Override
    public void getStoreListByLocation(LatLng latLng) {
        storeModel.getStoreListByLocation(latLng);
    }

    /**
     * The view method this calls is named onStoreListResult, not onGetStoreList.
     */
    @Override
    public void onGetStoreList(StoreListBean storeList) {
        storeView.onStoreListResult(storeList);
    }

    @Override
    public void getStoreList(LatLng latLng, int dist, String cond, String orderBy) {
        storeModel.getStoreList(latLng, dist, cond, orderBy);
    }

    /**
     * This is the same query as the four-argument overload with an added page. dist and page reach
     * the model unchanged.
     */
    @Override
    public void getStoreList(LatLng latLng, int dist, int page, String cond, String orderBy) {
        storeModel.getStoreList(latLng, dist, page, cond, orderBy);
    }

    @Override
    public void getStoreListByKeyWord(String keyword, LatLng latLng, int dist, String cond) {
        storeModel.getStoreListByKeyWord(keyword, latLng, dist, cond);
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
    public void receive(long sid) {
        storeModel.receive(sid);
    }

    @Override
    public void onReceiveSuccess(long detailid) {
        storeView.onReceiveSuccess(detailid);
    }
}
