/*
 * Receives the car colour choices as a list of dictionary entries, with errors via BaseView.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.DictionaryDataBean;

import java.util.List;

/**
 * 获取车辆颜色
 */
public interface ICarColorView extends BaseView{
    void onGetColorList(List<DictionaryDataBean> color);
}
