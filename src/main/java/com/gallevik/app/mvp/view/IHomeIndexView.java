/*
 * Receives the home index data as one HomeIndexBean, with errors through BaseView.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.HomeIndexBean;

public interface IHomeIndexView extends BaseView{
    void onGetHomeIndex(HomeIndexBean data);
}
