/*
 * The overloaded onGetData accepts either DictionaryBean or DictionaryBean2, so an implementer
 * must provide both.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.bean.DictionaryBean2;

/**
 *字典表信息
 */
public interface IDictionaryView {
    void onGetData(DictionaryBean data);
    void onGetData(DictionaryBean2 data);
}
