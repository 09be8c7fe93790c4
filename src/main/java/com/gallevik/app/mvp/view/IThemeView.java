/*
 * Receives the home theme as one ThemeBean, with errors via BaseView.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.ThemeBean;

/**
 * 首页主题view
 */
public interface IThemeView extends BaseView {
    void onGetTheme(ThemeBean data);
}
