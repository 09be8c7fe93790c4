/*
 * Single-result view: one BizListBean per request, with errors through BaseView.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.BizListBean;

public interface IBizListView extends BaseView {
    /**
     * 获取车辆归属业务
     */
    void onGetBizList(BizListBean bean);

}
