/*
 * Violation details arrive as a list, while onIncompleteInformation is a data-free signal kept
 * apart from onError.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.IllegalDetailBean;

import java.util.List;

public interface IIllegalView extends BaseView{
    void onGetIllegalList(List<IllegalDetailBean> illegals);
    void onIncompleteInformation();
}
