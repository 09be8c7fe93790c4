/*
 * Receives province, city and district data as one DictionaryBean, with errors via BaseView.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.DictionaryBean;

/**
 * 省市区服务接口
 */
public interface IAdministrativeRegionView extends BaseView{
    void onGetRegion(DictionaryBean region);
}
