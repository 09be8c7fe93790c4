/*
 * Handles a paged list of collected stores and the adding or removing of a collection. Each
 * request is relayed to a CollectionModel, and each result is relayed to the view. Both success
 * callbacks carry no data.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.activity.CollectionActivity;
import com.gallevik.app.bean.StoreListBean;
import com.gallevik.app.mvp.model.ICollectionModel;
import com.gallevik.app.mvp.model.imp.CollectionModel;
import com.gallevik.app.mvp.presenter.ICollectionPresenter;
import com.gallevik.app.mvp.view.ICollectionView;

public class CollectionPresenterImp implements ICollectionPresenter {

    private ICollectionView mView;
    private ICollectionModel mModel;

    public CollectionPresenterImp(ICollectionView mView) {
        this.mView = mView;
        mModel = new CollectionModel(this);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }

    @Override
    public void onGetCollection(StoreListBean collectionBean) {
        mView.onGetCollection(collectionBean);
    }

    /**
     * page passes through unchanged. The list is handed to the view as a StoreListBean through
     * onGetCollection.
     */
    @Override
    public void getCollection(int page) {
        mModel.getCollection(page);
    }

    /**
     * storeId and the CollectionActivity.Type pass through as given, and cancelCollection takes
     * the same pair.
     */
    @Override
    public void doCollection(long storeId, CollectionActivity.Type type) {
        mModel.doCollection(storeId, type);
    }

    @Override
    public void cancelCollection(long storeId, CollectionActivity.Type type) {
        mModel.cancelCollection(storeId, type);
    }

    /**
     * Named collectionSuccess here but calls the view's onCollectionSuccess. cancelSuccess
     * likewise maps to onCancelSuccess.
     */
    @Override
    public void collectionSuccess() {
        mView.onCollectionSuccess();
    }

    @Override
    public void cancelSuccess() {
        mView.onCancelSuccess();
    }
}
