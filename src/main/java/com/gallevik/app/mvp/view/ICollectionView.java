/*
 * Favourites callbacks: adding and cancelling signal success without data, and the list arrives as
 * StoreListBean.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.StoreListBean;

/**
 * 收藏
 */
public interface ICollectionView extends BaseView{
    void onCollectionSuccess();
    void onCancelSuccess();
    void onGetCollection(StoreListBean data);
}
