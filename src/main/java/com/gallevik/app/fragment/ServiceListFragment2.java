/*
 * Like ServiceListFragment, but it uses ServiceMenuListView2 and attaches the order listener to
 * its adapter. Items with pcode "E00" open AnnualInspectionProxyActivity with no store data. Other
 * items carry a store brief that also holds the settlement level, and ConfirmOrderActivity
 * receives every extra of the host activity's intent besides "service_item". Arguments must hold a
 * StoreBean under SERVICE_LIST_DATA.
 */
package com.gallevik.app.fragment;

import android.content.Intent;
import android.view.View;

import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.activity.AnnualInspectionProxyActivity;
import com.gallevik.app.activity.ConfirmOrderActivity;
import com.gallevik.app.activity.LoginActivity;
import com.gallevik.app.bean.ServiceItemBean;
import com.gallevik.app.bean.StoreBean;
import com.gallevik.app.bean.StoreBriefBean;
import com.gallevik.app.widget.AdapterRight;
import com.gallevik.app.widget.ServiceMenuListView2;

public class ServiceListFragment2 extends BaseFragment {
    public static final String SERVICE_LIST_DATA = "service_list_data";
    private ServiceMenuListView2 menuListView;
    private StoreBean storeBean;

    @Override
    public int onCreate() {
        return R.layout.fragment_service_list;
    }

    @Override
    public void initView(View view) {
        menuListView = (ServiceMenuListView2) view;
        // Arguments must hold a StoreBean under SERVICE_LIST_DATA, and the root view must be a
        // ServiceMenuListView2.
        storeBean = (StoreBean) getArguments().getSerializable(SERVICE_LIST_DATA);
        menuListView.setData(storeBean.getSupport());
        initPlaceOrder();
    }

    private void initPlaceOrder() {
        menuListView.getAdapter().setOnPlaceOrderClickListener(new AdapterRight.OnPlaceOrderClickListener() {
            @Override
            public void onClick(ServiceItemBean itemData) {
                if (!App.isLogin()) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                } else {
                    // Putting the literal first makes a null pcode compare as false instead of
                    // throwing.
                    if ("E00".equals(itemData.getPcode())) {
                        //年检代办
                        to(AnnualInspectionProxyActivity.class);
                    } else {
                        StoreBriefBean sbb = new StoreBriefBean();
                        sbb.setSid(storeBean.getSid());
                        sbb.setIco(storeBean.getIco());
                        sbb.setShopName(storeBean.getShopName());
                        sbb.setDistance(storeBean.getDistance());
                        sbb.setAddr(storeBean.getAddr());
                        // Unlike ServiceListFragment, the brief also carries the store's
                        // settlement level.
                        sbb.setSettlementLevel(storeBean.getSettlementLevel());

                        itemData.setStoreBrief(sbb);

                        Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
                        //传递当前页面的附加数据
                        try {
                            // Every extra of the host activity's intent is copied first, so the
                            // later "service_item" put replaces any extra with the same key. Any
                            // exception during the copy is printed and the launch goes ahead.
                            if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null)
                                intent.putExtras(getActivity().getIntent().getExtras());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Must come after putExtras so the chosen item wins over a forwarded extra
                        // of the same name.
                        intent.putExtra("service_item", itemData);
                        getContext().startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * 控制列表嵌套滑动
     */
    public void recycleViewScrollEnable(boolean enable) {
        // When there is no inner list, the call does nothing.
        if (menuListView.getRecycleView() != null)
            menuListView.getRecycleView().setNestedScrollingEnabled(enable);
    }


}
