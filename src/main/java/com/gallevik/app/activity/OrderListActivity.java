/*
 * Shows the user's orders one page at a time, filtered by a status type that comes from an intent
 * extra or a radio group, and opens the matching process or detail screen on a tap. Requests go
 * through the presenter, which answers through the IOrderView callbacks; only onGetOrderList and
 * onError act, and the other callbacks are empty. curPage, isRefresh, loading and refreshWaiting
 * are shared between the request methods and those callbacks. A refresh started during a request
 * waits for it, its own reply replaces the list, and load-more replies are appended.
 */
package com.gallevik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.OrderConstant;
import com.gallevik.app.bean.OrderInfoBean;
import com.gallevik.app.bean.OrderListBean;
import com.gallevik.app.bean.PlaceOrderResultBean;
import com.gallevik.app.mvp.presenter.IOrderPresenter;
import com.gallevik.app.mvp.presenter.imp.OrderPresenterImp;
import com.gallevik.app.mvp.view.IOrderView;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.app.utils.DateUtils;
import com.gallevik.app.widget.SpringListView;
import com.liaoinstan.springview.widget.SpringView;

import java.text.ParseException;

public class OrderListActivity extends BaseActivity implements IOrderView{
    /**
     * The ORDER_TYPE_ values are passed to the presenter as the filter and matched to radio
     * buttons by radioSwitch and the checked-change listener.
     */
    public static final String ORDER_TYPE_ALL = "All";
    public static final String TAG_ORDER_TYPE = "order_type";


    public static final String TYPE_COMPLETED = "Completed";
    public static final String TYPE_DONE = "Done";
    public static final String ORDER_TYPE_UNPAID = "Unpaid";
    public static final String ORDER_TYPE_UNCONFIRM = "Unconfirm";
    public static final String ORDER_TYPE_UNEVALUATE = "Unevaluate";


    private IOrderPresenter mOrderPresenter;

    private RadioGroup mRadioGroup;
    private SpringListView mOrderListView;
    private OrderListAdapter mOrderListAdapter;

    private String orderType = null;
    private int pageNum = 8;//每页数量
    /**
     * curPage is the last page received, with -1 meaning none, so loadData always asks for curPage
     * + 1: page 0 first, then page 1 after one reply.
     */
    private int curPage = -1;//从0开始
    /**
     * Set by refresh and cleared by the next list reply that is not dropped; while it is set, that
     * reply replaces the adapter's items instead of appending to them.
     */
    private boolean isRefresh = false;
    // True while a list request is out. A refresh asked meanwhile waits for that answer
    // (refreshWaiting), which is for the list as it was and is dropped.
    private boolean loading = false;
    private boolean refreshWaiting = false;

    @Override
    public int initContent() {
        return R.layout.activity_order_list;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_my_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mOrderPresenter = new OrderPresenterImp(this);
        mRadioGroup = (RadioGroup) findViewById(R.id.order_type);
        mOrderListView = (SpringListView) findViewById(R.id.order_list);
        mOrderListAdapter = new OrderListAdapter(this,R.layout.order_list_item);
        mOrderListView.setAdapter(mOrderListAdapter);

        mOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderListBean.ContentBean orderListItem = mOrderListAdapter.getItem(position);
                // A null item or an item with a null biz ignores the tap.
                if(orderListItem != null) {
                    OrderListBean.ContentBean.BizBean biz = orderListItem.getBiz();
                    if(biz != null) {
                        // Biz codes "E01" and "E03" open AnnualInspectionProcessActivity with
                        // order_code and biz_code; any other code opens OrderDetailInfoActivity
                        // with key_order_code.
                        if ("E01".equals(biz.getCode()) || "E03".equals(biz.getCode())) {
                            Intent toAnnualInspectionProcess = new Intent(OrderListActivity.this, AnnualInspectionProcessActivity.class);
                            toAnnualInspectionProcess.putExtra("order_code", orderListItem.getCode());
                            toAnnualInspectionProcess.putExtra("biz_code", biz.getCode());
                            startActivity(toAnnualInspectionProcess);
                        } else {
                            Intent intent = new Intent(OrderListActivity.this, OrderDetailInfoActivity.class);
                            intent.putExtra("key_order_code", orderListItem.getCode());
                            startActivity(intent);
                        }
                    }
                }

            }
        });

        // A missing or empty extra falls back to ORDER_TYPE_ALL, so orderType is never null when
        // radioSwitch switches on it.
        String type = getIntent().getStringExtra(TAG_ORDER_TYPE);
        if (TextUtils.isEmpty(type)){
            type = ORDER_TYPE_ALL;
        }
        orderType = type;
        // The button is checked before the listener below is attached, so this check does not call
        // refresh. The first page is requested only once, by the loadData call that follows.
        radioSwitch(orderType);
        loadData();

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not listed here keeps the previous orderType, but refresh still runs and
                // reloads from page 0.
                switch (checkedId){
                    case R.id.type_all:
                        orderType = ORDER_TYPE_ALL;
                        break;
                    case R.id.type_need_pay:
                        orderType = ORDER_TYPE_UNPAID;
                        break;
                    case R.id.type_need_comment:
                        orderType = ORDER_TYPE_UNEVALUATE;
                        break;
                    case R.id.type_need_confirm:
                        orderType = ORDER_TYPE_UNCONFIRM;
                }
                refresh();
            }
        });

        mOrderListView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadmore() {
                // Load-more asks for curPage + 1; its reply is appended unless a refresh has set
                // isRefresh.
                loadData();
            }
        });
    }

    /**
     * Checks the button matching a type string. A value that matches no case checks nothing, and
     * that value is still sent as the filter.
     */
    private void radioSwitch(String orderType){
        switch (orderType){
            case ORDER_TYPE_ALL:
                mRadioGroup.check(R.id.type_all);
                break;
            case ORDER_TYPE_UNPAID:
                mRadioGroup.check(R.id.type_need_pay);
                break;
            case ORDER_TYPE_UNCONFIRM:
                mRadioGroup.check(R.id.type_need_confirm);
                break;
            case ORDER_TYPE_UNEVALUATE:
                mRadioGroup.check(R.id.type_need_comment);
                break;
        }
    }

    private void loadData(){
        // loading is set before the request so that a refresh arriving before the reply waits
        // instead of sending a second request.
        loading = true;
        mOrderPresenter.getOrderList(orderType,curPage + 1,pageNum);
    }

    private void refresh(){
        // Resetting curPage here means the next request, whether sent now or after the pending
        // reply, asks for page 0.
        curPage = -1;
        isRefresh = true;
        // Worked case: with pages 0 and 1 shown (curPage 1), load-more asks for page 2, and
        // switching tabs then sets curPage to -1 and sets refreshWaiting. When page 2 arrives,
        // askWaitingRefresh drops it and asks for page 0 of the new type. That reply replaces the
        // list and sets curPage to 0.
        if (loading) {
            refreshWaiting = true;
            return;
        }
        loadData();
    }

    /**
     * Called as a list answer (or its error) comes. When a refresh waited for it, the answer is
     * dropped, the refreshed list is asked for and true is returned.
     */
    private boolean askWaitingRefresh() {
        // loading is cleared on every reply; when a refresh was waiting, loadData below sets it
        // again for the new request.
        loading = false;
        if (!refreshWaiting) {
            return false;
        }
        refreshWaiting = false;
        loadData();
        return true;
    }

    @Override
    public void onPlaceOrderSuccess(PlaceOrderResultBean orderInfo,String orderType) {
    }

    @Override
    public void onGetOrderStateSuccess(PlaceOrderResultBean order) {
    }

    @Override
    public void onGetOrderInfo(OrderInfoBean orderInfo) {
    }

    @Override
    public void onGetOrderList(OrderListBean orderListBean) {
        if (askWaitingRefresh()) {
            return;
        }
        mOrderListView.refreshComplete();
        if (isRefresh){
            mOrderListAdapter.update(orderListBean.getContent());
            isRefresh = false;
        }else {
            mOrderListAdapter.append(orderListBean.getContent());
        }
        // curPage advances on every kept reply, even one with no items, so the next load-more asks
        // for the page after it.
        curPage++;
    }

    @Override
    public void onOrderCancel() {

    }

    @Override
    public void onCustConfirmedSuccess() {

    }

    @Override
    public void onError(String msg) {
        // A failed request leaves curPage and isRefresh as they were. The next load-more retries
        // the same page, and after a failed refresh the next reply still replaces the list.
        if (askWaitingRefresh()) {
            return;
        }
        showError(msg);
        mOrderListView.refreshComplete();
    }

    @Override
    public void onPayConfirm() {

    }

    class OrderListAdapter extends AbsViewHolderAdapter<OrderListBean.ContentBean>{

        public OrderListAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        protected void bindData(int pos, OrderListBean.ContentBean itemData) {
            ImageView icon = (ImageView) getViewFromHolder(R.id.store_img);
            TextView orderTime = (TextView) getViewFromHolder(R.id.order_time);
            TextView storeName = (TextView) getViewFromHolder(R.id.store_name);
            TextView orderState = (TextView) getViewFromHolder(R.id.order_status);
            TextView orderCode = (TextView) getViewFromHolder(R.id.order_code);
            TextView serviceItem = (TextView) getViewFromHolder(R.id.service_item);
            TextView price = (TextView) getViewFromHolder(R.id.price);

            ImageLoader(itemData.getShopLogo(), icon);
            storeName.setText(itemData.getShopName());

            // A status found in ORDER_STATE_NAME shows its mapped name; any other status is shown
            // as its raw value.
            if (OrderConstant.ORDER_STATE_NAME.containsKey(itemData.getStatus())){
                orderState.setText(OrderConstant.ORDER_STATE_NAME.get(itemData.getStatus()));
            }else{
                orderState.setText(itemData.getStatus());
            }

            // A ParseException is only printed, so the time view keeps whatever text it had
            // before.
            try {
                orderTime.setText(DateUtils.longToString(itemData.getCreTime(), "yyyy-MM-dd HH:mm"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            orderCode.setText(itemData.getCode());
            // A null biz shows no service name.
            serviceItem.setText(itemData.getBiz() == null ? null : itemData.getBiz().getName());
            // The price text is the txt_my_order_price format string filled with realPay converted
            // to a string.
            String priceStr = getContext().getString(R.string.txt_my_order_price);
            priceStr = String.format(priceStr,String.valueOf(itemData.getRealPay()));
            price.setText(priceStr);
        }
    }
}
