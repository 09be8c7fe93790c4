/*
 * Fetches an order form configuration for a view. getFormConfig asks OrderFormConfigModelImp,
 * which was built with this presenter, and the model answers through onGetFormConfig or onError.
 * Both callbacks forward unchanged to the view. The constructor stores the view before creating
 * the model.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.OrderFormConfigBean;
import com.gallevik.app.mvp.model.IOrderFormConfigModel;
import com.gallevik.app.mvp.model.imp.OrderFormConfigModelImp;
import com.gallevik.app.mvp.presenter.IOrderFormConfigPresenter;
import com.gallevik.app.mvp.view.IOrderFormConfigView;

public class OrderFormConfigPresenterImp implements IOrderFormConfigPresenter {

    private IOrderFormConfigView mFormConfigView;
    private IOrderFormConfigModel mFormConfigModel;

    public OrderFormConfigPresenterImp(IOrderFormConfigView view) {
        mFormConfigView = view;
        mFormConfigModel = new OrderFormConfigModelImp(this);
    }

    @Override
    public void onGetFormConfig(OrderFormConfigBean orderFormConfig) {
        mFormConfigView.onGetFormConfig(orderFormConfig);
    }

    @Override
    public void getFormConfig() {
        mFormConfigModel.getFormConfig();
    }

    @Override
    public void onError(String msg) {
        mFormConfigView.onError(msg);
    }

}
