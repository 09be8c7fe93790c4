/*
 * Brands arrive as a list, while sub-brands and series arrive as DictionaryBean; onError is
 * declared here, not inherited from BaseView.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.CarBrandBean;
import com.gallevik.app.bean.DictionaryBean;

import java.util.List;

/**
 * 关于车辆品牌，车系，排序的接口
 */
public interface ICarbrandView {
    void onGetCarBandList(List<CarBrandBean> data);
    void onGetAllSubbrandList(DictionaryBean data);
    void onGetSeries(DictionaryBean series);
    void onError(String msg);
}
