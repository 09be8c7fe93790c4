/*
 * Receives preparation data as one DictionaryBean, with errors via BaseView.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.DictionaryBean;

public interface IPreparationDataView extends BaseView{
    void onGetData(DictionaryBean data);
}
