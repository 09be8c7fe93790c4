/*
 * Contract for requesting administrative region data and receiving it as a DictionaryBean.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.DictionaryBean;

public interface IAdministrativeRegionPresenter extends BasePresenter {

    void getRegion();

    void onGetRegion(DictionaryBean dictionaryBean);
}
