/*
 * Popular search keywords arrive together as one HotKeyBean, with errors through BaseView.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.HotKeyBean;

/**
 * 搜索热门关键字
 */
public interface IHotKeyView extends BaseView{
    void onGetHotKey(HotKeyBean data);
}
