/*
 * Contract for fetching the business list and receiving it as a BizListBean.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.BizListBean;

public interface IBizListPresenter extends BasePresenter {

    void getBizList();

    void onGeBizList(BizListBean bizListBean);
}
