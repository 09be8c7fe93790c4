/*
 * Footprint entries arrive as a StoreListBean; the callback name begins with a capital O.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.StoreListBean;

/**
 * 获取到我的足迹
 */
public interface IFootPrintView extends BaseView{
    void OnGetFootPrint(StoreListBean data);
}
