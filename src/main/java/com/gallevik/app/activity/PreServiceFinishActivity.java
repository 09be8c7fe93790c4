/*
 * Shows an order notice that arrives as an MQNoticeBean extra. The notice content, a JSON string,
 * is parsed into an OrderInfo that supplies the shop and service names. For pcode "E00" the screen
 * is informational and confirm just closes it. Otherwise confirm sends custConfirmed with the
 * notice's bizValue. On success it either posts UpdateOrderStateEvent to an already open order
 * screen or opens that order's detail screen, then closes.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.MQNoticeBean;
import com.gallevik.app.bean.OrderInfoBean;
import com.gallevik.app.bean.OrderListBean;
import com.gallevik.app.bean.PlaceOrderResultBean;
import com.gallevik.app.eventbus.UpdateOrderStateEvent;
import com.gallevik.app.mvp.presenter.IOrderPresenter;
import com.gallevik.app.mvp.presenter.imp.OrderPresenterImp;
import com.gallevik.app.mvp.view.IOrderView;
import com.gallevik.app.utils.JSONUtils;

import org.greenrobot.eventbus.EventBus;

public class PreServiceFinishActivity extends BaseActivity implements View.OnClickListener, IOrderView {

    private TextView mStoreName;
    private TextView mServiceItem;
    private Button mConfirm;
    private ProgressBar mLoading;
    private TextView mTitle;

    private IOrderPresenter mOrderPresenter;

    private MQNoticeBean noticeInfo;


    private MQNoticeBean.OrderInfo orderInfo;
    private ViewGroup mNameGroup;
    private ViewGroup mServiceGroup;
    /**
     * Extra key under which callers must put the MQNoticeBean; setData dereferences it without a
     * null check.
     */
    public static final String KEY_NOTICE_INFO = "notice_ifo";


    @Override
    public int initContent() {
        return R.layout.dialog_pre_finish_service;
    }

    @Override
    public void initView() {
        noticeInfo = (MQNoticeBean) getIntent().getSerializableExtra(KEY_NOTICE_INFO);
        mOrderPresenter = new OrderPresenterImp(this);
        setContentView(R.layout.dialog_pre_finish_service);

        mLoading = (ProgressBar) findViewById(R.id.progress_bar);
        findViewById(R.id.close).setOnClickListener(this);
        mConfirm = (Button) findViewById(R.id.confirm_finish);
        mConfirm.setOnClickListener(this);
        mStoreName = (TextView) findViewById(R.id.store_name);
        mServiceItem = (TextView) findViewById(R.id.service_item);
        mTitle = (TextView) findViewById(R.id.title);
        mNameGroup = (ViewGroup) findViewById(R.id.name_group);
        mServiceGroup = (ViewGroup) findViewById(R.id.service_group);

        setData();
        
    }


    private void setData() {
        // The parsed orderInfo is kept in a field because the confirm click reads its pcode again.
        orderInfo = JSONUtils.Json2Obj(MQNoticeBean.OrderInfo.class, noticeInfo.getContent());
        mStoreName.setText(orderInfo.getShopName());
        mServiceItem.setText(orderInfo.getName());

        // For pcode "E00" the title and button text are replaced and confirm only closes the
        // screen.
        if ("E00".equals(orderInfo.getPcode())) {
            mTitle.setText("您的年审标志快递已发货");
            mConfirm.setText("我知道了");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.confirm_finish:
                if ("E00".equals(orderInfo.getPcode())) {
                    finish();
                } else {
                    showLoading();
                    // bizValue is used as the order code; the loading state lasts until
                    // onCustConfirmedSuccess or onError.
                    mOrderPresenter.custConfirmed(noticeInfo.getBizValue());
                }
                break;
        }
    }

    /**
     * Required by IOrderView; this screen uses only the confirm and error callbacks.
     */
    @Override
    public void onPlaceOrderSuccess(PlaceOrderResultBean orderInfo, String orderType) {

    }
    @Override
    public void onGetOrderStateSuccess(PlaceOrderResultBean order) {

    }

    @Override
    public void onGetOrderInfo(OrderInfoBean orderInfo) {

    }

    @Override
    public void onGetOrderList(OrderListBean OrderListBean) {

    }

    @Override
    public void onOrderCancel() {

    }

    @Override
    public void onCustConfirmedSuccess() {
        // If App reports this order's detail screen as open, the event tells it to refresh.
        // Otherwise a new detail screen is started with NEW_TASK and the order code under
        // "key_order_code".
        if (noticeInfo.getBizValue().equals(App.getInstance().getOpenOrderCode())) {
            EventBus.getDefault().post(new UpdateOrderStateEvent(noticeInfo.getBizValue()));
        } else {
            // 打开订单
            Intent intent = new Intent(this, OrderDetailInfoActivity.class);
            intent.putExtra("key_order_code", noticeInfo.getBizValue());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onError(String msg) {
        // Errors close the screen without showing the message.
        hideLoading();
        finish();
    }

    @Override
    public void onPayConfirm() {

    }

}
