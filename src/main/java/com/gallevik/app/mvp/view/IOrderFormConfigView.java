/*
 * Receives the order-form configuration bean or an error string, declared without BaseView.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.OrderFormConfigBean;

/**
 * 获取下单表单配置
 */
public interface IOrderFormConfigView {
    void onGetFormConfig(OrderFormConfigBean data);
    void onError(String error);
}
