/*
 * Shows one store's service menu and turns a place-order tap into a ConfirmOrderActivity launch.
 * initView treats the inflated root as a ServiceMenuListView, reads a StoreBean from the arguments
 * under SERVICE_LIST_DATA and passes its support list to the menu before installing the order
 * listener. Logged-out users go to LoginActivity instead. recycleViewScrollEnable lets a host
 * toggle the inner list's nested scrolling.
 */
package com.gallevik.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.activity.ConfirmOrderActivity;
import com.gallevik.app.activity.LoginActivity;
import com.gallevik.app.bean.ServiceItemBean;
import com.gallevik.app.bean.StoreBean;
import com.gallevik.app.bean.StoreBriefBean;
import com.gallevik.app.widget.ServiceMenuListView;

public class ServiceListFragment extends BaseFragment {
    /**
     * Arguments must hold a Serializable StoreBean under this key; initView reads it
     * unconditionally.
     */
    public static final String SERVICE_LIST_DATA = "service_list_data";
    private ListView mListView;
    private ServiceMenuListView menuListView;
    private StoreBean storeBean;

    @Override
    public int onCreate() {
        return R.layout.fragment_service_list;
    }

    @Override
    public void initView(View view) {
        // The layout's root view must be a ServiceMenuListView, or this cast throws.
        menuListView  = (ServiceMenuListView) view;
        storeBean = (StoreBean) getArguments().getSerializable(SERVICE_LIST_DATA);
        menuListView.setData(storeBean.getSupport());
        initPlaceOrder();
    }

    private void initPlaceOrder() {
        menuListView.setOnPlaceOrderClickListener(new ServiceMenuListView.OnPlaceOrderClickListener() {
            @Override
            public void onClick(ServiceItemBean itemData) {
                if (!App.isLogin()) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                } else {
                    // Five store fields are copied into the brief that travels with the item to
                    // the order screen.
                    StoreBriefBean sbb=new StoreBriefBean();
                    sbb.setSid(storeBean.getSid());
                    sbb.setIco(storeBean.getIco());
                    sbb.setShopName(storeBean.getShopName());
                    sbb.setDistance(storeBean.getDistance());
                    sbb.setAddr(storeBean.getAddr());
                    itemData.setStoreBrief(sbb);

                    Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
                    intent.putExtra("service_item", itemData);
                    getContext().startActivity(intent);
                }
            }
        });

    }

    /**
     * 控制列表嵌套滑动
     */
    public void recycleViewScrollEnable(boolean enable){
          // Toggles nested scrolling on the menu's inner list.
          menuListView.getRecycleView().setNestedScrollingEnabled(enable);
    }




}
