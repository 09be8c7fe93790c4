/*
 * Contract for loading the user's footprint list page by page as a StoreListBean.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.StoreListBean;

public interface IFootPrintPresenter extends BasePresenter{

    void getFootPrint(int page);

    void onGetFootPrint(StoreListBean storeListBean);
}
