/*
 * Contract for loading the order form configuration as an OrderFormConfigBean, or an error
 * message.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.OrderFormConfigBean;

public interface IOrderFormConfigPresenter {

    void getFormConfig();

    void onGetFormConfig(OrderFormConfigBean configBean);

    void onError(String message);
}
