/*
 * Contract for a paged collection list and for adding or removing items by id and
 * CollectionActivity.Type. Adding and removing each have their own success callback.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.activity.CollectionActivity;
import com.gallevik.app.bean.StoreListBean;

public interface ICollectionPresenter extends BasePresenter {

    void getCollection(int page);

    void onGetCollection(StoreListBean storeListBean);

    void cancelCollection(long id, CollectionActivity.Type type);

    void cancelSuccess();

    void doCollection(long id, CollectionActivity.Type type);

    void collectionSuccess();
}
