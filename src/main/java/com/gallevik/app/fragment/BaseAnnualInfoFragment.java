/*
 * Base for fragments whose view setup reads a serialized order from the arguments under
 * KEY_ORDER_INFO into mOrderInfo.
 */
package com.gallevik.app.fragment;

import android.view.View;

import com.gallevik.app.bean.OrderInfoBean;

public abstract class BaseAnnualInfoFragment extends BaseFragment {
    public static final String KEY_ORDER_INFO = "order_info";
    protected OrderInfoBean.OrderBean mOrderInfo;

    @Override
    public void initView(View view) {
        mOrderInfo = (OrderInfoBean.OrderBean) getArguments().getSerializable(KEY_ORDER_INFO);
    }
}
