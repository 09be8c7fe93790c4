/*
 * Shows one order's detail page and its customer actions. initView reads the order code from the
 * launching intent and asks the order presenter for it; each onGetOrderInfo then rebuilds the step
 * bar and the body, which is a rating form when the actions contain CustComment and a detail view
 * otherwise. Button taps go through OperationBtnClickListener to confirm dialogs and presenter
 * calls, or to PayActivity. Pull-to-refresh, an UpdateOrderStateEvent, an OK pay result and the
 * cancel, confirm, comment and offline-pay success callbacks all reload through loadData. The
 * activity is registered with EventBus and recorded in App as the open order from load until
 * onDestroy.
 */
package com.gallevik.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.bean.DiscountInfoBean;
import com.gallevik.app.bean.OrderActions;
import com.gallevik.app.bean.OrderInfoBean;
import com.gallevik.app.bean.OrderListBean;
import com.gallevik.app.bean.OrderStepItem;
import com.gallevik.app.bean.PlaceOrderResultBean;
import com.gallevik.app.bean.WeChatPayBean;
import com.gallevik.app.eventbus.UpdateOrderStateEvent;
import com.gallevik.app.mvp.presenter.IOrderCommentPresenter;
import com.gallevik.app.mvp.presenter.IOrderPresenter;
import com.gallevik.app.mvp.presenter.IPayPresenter;
import com.gallevik.app.mvp.presenter.imp.OrderCommentPresenterImp;
import com.gallevik.app.mvp.presenter.imp.OrderPresenterImp;
import com.gallevik.app.mvp.presenter.imp.PayPresenterImp;
import com.gallevik.app.mvp.view.IOrderCommentView;
import com.gallevik.app.mvp.view.IOrderView;
import com.gallevik.app.mvp.view.IPayView;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.widget.BizRecycleAdapter;
import com.gallevik.app.widget.CancelReasonDialog;
import com.gallevik.app.widget.DiscountListAdapter;
import com.gallevik.app.widget.NavigationAppListDialog;
import com.gallevik.app.widget.NormalAlertDialog;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderDetailInfoActivity extends OrderHeaderViewActivity implements IOrderView, IPayView, IOrderCommentView {
    //订单编号
    public String orderCode;
    /**
     * Shows the order remark; overwritten on every load.
     */
    public TextView mOrderTips;
    /**
     * Intent extra key the caller must put the order code under; initView reads it into orderCode.
     */
    public static final String KEY_ORDER_CODE = "key_order_code";
    private Button mCancelBtn;
    private Button mToPayBtn;
    private Button mCompleteBtn;
    private Button mCashPayment;
    private LinearLayout mStepContainer;
    private LinearLayout mPageContent;
    private ViewGroup mBtnGroup;
    /**
     * Created in initView; fetches, cancels and confirms orders, answering through the IOrderView
     * callbacks below.
     */
    public IOrderPresenter mOrderPresenter;
    /**
     * Stays null until the first comment submit, which creates it once and reuses it after.
     */
    public IOrderCommentPresenter mCommentPresenter;
    /**
     * Used here only for offline (cash) payment; online payment is handed to PayActivity.
     */
    private IPayPresenter mPayPresenter;
    private SwipeRefreshLayout mRefreshLayout;
    private NavigationAppListDialog mAppListDialog;
    /**
     * Built on first use and kept for the life of the activity; see showCancelOrderReason.
     */
    private CancelReasonDialog mCancelReasonDialog;

    @Override
    public int setTitleText() {
        return R.string.txt_order;
    }

    @Override
    public int initContent() {
        return R.layout.activity_order_detail_info;
    }

    /**
     * Wires views and presenters, starts the first load and registers for order events; the
     * presenters must exist before the posted load runs.
     */
    @Override
    public void initView() {
        // getStringExtra gives null when the extra is absent, and that null is passed to the
        // presenter unchanged.
        orderCode = getIntent().getStringExtra(KEY_ORDER_CODE);
        mOrderPresenter = new OrderPresenterImp(this);
        mPayPresenter = new PayPresenterImp(this);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mStepContainer = (LinearLayout) findViewById(R.id.order_container);
        mPageContent = (LinearLayout) findViewById(R.id.page_content);
        mOrderTips = (TextView) findViewById(R.id.order_tips);
        // Posting defers the first load until the content view is attached, so the spinner is
        // turned on for a laid-out layout.
        mPageContent.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                loadData();
            }
        });

        // A pull reloads orderCode; the spinner is stopped in onGetOrderInfo on success or in
        // onError on failure.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mBtnGroup = (ViewGroup) findViewById(R.id.operation_group);
        mCancelBtn = (Button) findViewById(R.id.btn_cancel);
        mToPayBtn = (Button) findViewById(R.id.btn_pay);
        mCompleteBtn = (Button) findViewById(R.id.btn_complete);
        mCashPayment = (Button) findViewById(R.id.btn_cash_payment);

        // Must stay balanced with the unregister in onDestroy; from here on onMessageEvent can be
        // delivered.
        EventBus.getDefault().register(this);
    }


    /**
     * Runs on the main thread. An event with an empty or null code reloads the current order; one
     * with a code, such as "B2", loads that order instead, while the orderCode field keeps the old
     * value, so a later pull-to-refresh goes back to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UpdateOrderStateEvent event) {
        loadData(TextUtils.isEmpty(event.getOrderCode()) ? orderCode : event.getOrderCode());
    }

    //获取单个订单的数据
    private void loadData(String orderCode) {
        // The answer comes back in onGetOrderInfo, or in onError on failure.
        mOrderPresenter.getOrderInfo(orderCode);
    }

    /**
     * Reloads the order this page was opened for.
     */
    private void loadData() {
        loadData(orderCode);
    }

    /**
     * Fills the page from a fresh response; each step fully replaces what the previous load drew.
     */
    @Override
    public void onGetOrderInfo(OrderInfoBean orderInfo) {
        mRefreshLayout.setRefreshing(false);
        mOrderTips.setText(orderInfo.getOrder().getRemark());
        OrderInfoBean.OrderBean.BizBean biz = orderInfo.getOrder().getBiz();
        setHeadView(biz.getCode(), biz.getName(), biz.getPname());
        // Steps and body are cleared and rebuilt, so repeated loads never stack views.
        initStep(orderInfo.getOrder().getSteps());
        initContentLayout(orderInfo);
        // The open-order code comes from the response, not the field, so it follows an order
        // switched to by an event.
        App.getInstance().setOpenOrderCode(orderInfo.getOrder().getCode());
    }

    /**
     * Lays out step, dot, step, dot, …, step with equal weights. For three steps A, B, C the
     * container gets five children: A, dot, B, dot, C. Each dot takes its image from the step
     * before it. An empty list leaves the container empty.
     */
    private void initStep(List<OrderStepItem> list) {
        mStepContainer.removeAllViews();

        // One weight-1 params object shared by every child gives each an equal share of the row
        // width.
        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        Iterator<OrderStepItem> it = list.iterator();
        while (it.hasNext()) {
            OrderStepItem stepItem = it.next();
            //添加文字
            View stepItemView = getLayoutInflater().inflate(R.layout.order_step_item, null);
            ImageView icon = (ImageView) stepItemView.findViewById(R.id.icon);
            TextView text = (TextView) stepItemView.findViewById(R.id.title);
            ImageUtils.loader(stepItem.getIcon(), icon);
            text.setText(stepItem.getName());
            mStepContainer.addView(stepItemView, itemLp);
            //判断是否已经到达此状态
            if (!stepItem.isEnable()) {
                text.setTextColor(getResources().getColor(R.color.color_txt_unchecked));
            }

            // Leaving the method after the last step keeps a trailing dot from being added.
            if (!it.hasNext()) return;
            //添加点
            View dot = getLayoutInflater().inflate(R.layout.order_step_item, null);
            ImageView dotIcon = (ImageView) dot.findViewById(R.id.icon);
            TextView dotText = (TextView) dot.findViewById(R.id.title);
            dotText.setText("");
            //判断是否已经到达此状态
            if (stepItem.isEnable()) {
                dotIcon.setImageResource(R.drawable.dot_true);
            } else {
                dotIcon.setImageResource(R.drawable.dot_false);
            }
            mStepContainer.addView(dot, itemLp);
        }
    }

    /**
     * Chooses the body from the actions: a rating form when the customer may comment, the detail
     * view otherwise.
     */
    private void initContentLayout(final OrderInfoBean orderInfo) {
        mPageContent.removeAllViews();
        List<OrderActions> actions = orderInfo.getOrder().getActions();
        if (actions.contains(OrderActions.CustComment)) {
            View commentGroup = getLayoutInflater().inflate(R.layout.order_comment, null);
            mPageContent.addView(commentGroup);
            // The comment form has its own buttons, so the operation group is hidden; on the
            // detail path displayOperationBtn decides its visibility.
            mBtnGroup.setVisibility(View.GONE);
            // Must follow addView: initCommentGroup and initDataGroup find their views through the
            // activity's findViewById, which only sees attached views.
            initCommentGroup(orderInfo);
        } else {
            View dataGroup = getLayoutInflater().inflate(R.layout.order_content_detail, null);
            mPageContent.addView(dataGroup);
            initDataGroup(orderInfo);
        }
    }

    /**
     * Binds shop info, form data, prices, discounts, any past evaluation and the operation buttons
     * for the detail body.
     */
    private void initDataGroup(final OrderInfoBean orderInfo) {
        final long sid = orderInfo.getShop().getSid();
        ViewGroup mStoreInfoGroup = (ViewGroup) findViewById(R.id.store_info);
        // A shop id of 0 hides the shop row and sets no click listener; any other id opens that
        // shop when the row is tapped.
        if (sid == 0) {
            mStoreInfoGroup.setVisibility(View.GONE);
        } else {
            mStoreInfoGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toStore(sid);
                }
            });
        }

        TextView mStoreName = (TextView) findViewById(R.id.store_name);
        TextView mStoreAddress = (TextView) findViewById(R.id.store_address);
        ImageView signTag = (ImageView) findViewById(R.id.sign_tag);
        ImageView mStoreImage = (ImageView) findViewById(R.id.store_img);

        mStoreName.setText(orderInfo.getShop().getShopName());
        mStoreAddress.setText(orderInfo.getShop().getAddr());
        ImageLoader(orderInfo.getShop().getIco(), mStoreImage);

        // The sign tag is hidden for settlement level 0 and otherwise keeps its layout visibility.
        if (orderInfo.getShop().getSettlementLevel() == 0) {
            signTag.setVisibility(View.GONE);
        }

        findViewById(R.id.guide_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigation(orderInfo);
            }
        });
        findViewById(R.id.call_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(orderInfo);
            }
        });
        //服务信息区域
        RecyclerView mBizDataList = (RecyclerView) findViewById(R.id.biz_data_list);
        mBizDataList.setNestedScrollingEnabled(false);
        mBizDataList.setLayoutManager(new LinearLayoutManager(this));
        mBizDataList.setNestedScrollingEnabled(false);
        List<OrderInfoBean.OrderBean.DataBean> formData = orderInfo.getOrder().getData();
        // Walks backwards so removing index i never shifts an item not yet visited. With three
        // items, index 2 is removed first and index 1 still names the same entry. Items whose
        // value is empty or the text "null" are dropped.
        for (int i = formData.size() - 1; i >= 0; i--) {
            OrderInfoBean.OrderBean.DataBean item = formData.get(i);
            if (TextUtils.isEmpty(item.getValue()) || "null".equals(orderInfo.getOrder().getData().get(i).getValue())) {
                orderInfo.getOrder().getData().remove(i);
                continue;
            }
            //转换表单值的显示文本
            switch (item.getDataType()) {
                // A position value is split on '|' and only the second segment is shown: "a|b|c"
                // becomes "b".
                case position:
                    String address = item.getValue();
                    String[] splits = address.split("\\|");
                    item.setValue(splits[1]); // 取第二段地址
                    break;
                // Mode codes starting with "0" or "1" become the self-service or shuttle string;
                // other values are left as they are.
                case reservation:
                    String modeCode = item.getValue();
                    if (modeCode.startsWith("0")) {
                        item.setValue(getString(R.string.txt_reservation_mode_self));
                    } else if (modeCode.startsWith("1")) {
                        item.setValue(getString(R.string.txt_reservation_mode_shuttle));
                    }
                    break;
                // Only "0" and "1" are mapped; any other help type keeps its raw value.
                case helptype:
                    switch (item.getValue()) {
                        case "0":
                            item.setValue(getString(R.string.txt_helptype_normal));
                            break;
                        case "1":
                            item.setValue(getString(R.string.txt_helptype_urgent));
                            break;
                    }
                    break;
                // "0" and "1" map to fixed Chinese labels written in the code rather than read
                // from resources; other values stay raw.
                case servicetype:
                    String serviceType = item.getValue();
                    switch (serviceType) {
                        case "0":
                            serviceType = "免检换标";
                            item.setValue(serviceType);
                            break;
                        case "1":
                            serviceType = "上线检测";
                            item.setValue(serviceType);
                            break;
                    }
                    break;
                default:
                    break;
            }

        }
        // The adapter gets the list after filtering and rewriting, so dropped items never show.
        mBizDataList.setAdapter(new BizRecycleAdapter(this, orderInfo.getOrder().getData()));
        //优惠信息
        ListView mDiscountList = (ListView) findViewById(R.id.discount_list);
        TextView mServiceItemName = (TextView) findViewById(R.id.service_item);
        TextView mServiceItemPrice = (TextView) findViewById(R.id.service_item_price);
        TextView mTotalPrice = (TextView) findViewById(R.id.total_price);
        mServiceItemName.setText(orderInfo.getOrder().getBiz().getName());
        // The total shows realPay when the pay type is "Before", even when realPay is 0, or
        // whenever realPay is positive; in every other case the layout's own text stays.
        if ("Before".equals(orderInfo.getOrder().getMoney().getPayType())) {
            mTotalPrice.setText(getString(R.string.txt_rmb_symbol) + String.valueOf(orderInfo.getOrder().getMoney().getRealPay()));
        }
        if (orderInfo.getOrder().getMoney().getRealPay() > 0) {
            mTotalPrice.setText(getString(R.string.txt_rmb_symbol) + String.valueOf(orderInfo.getOrder().getMoney().getRealPay()));
        }
        // The item price shows only when factPrize is positive.
        if (orderInfo.getOrder().getMoney().getFactPrize() > 0) {
            mServiceItemPrice.setText(getString(R.string.txt_rmb_symbol) + String.valueOf(orderInfo.getOrder().getMoney().getFactPrize()));
        }
        // Flattens the discount groups into one list of title and amount rows, group by group, in
        // order.
        List<DiscountInfoBean.DiscountList> discountList = new ArrayList<>();
        for (OrderInfoBean.OrderBean.DiscountBean discountBean : orderInfo.getOrder().getDiscount()) {
            for (OrderInfoBean.OrderBean.DiscountBean.ListBean discount : discountBean.getList()) {
                DiscountInfoBean.DiscountList temp = new DiscountInfoBean.DiscountList();
                temp.setDecrease(discount.getMoney());
                temp.setTitle(discount.getText());
                discountList.add(temp);
            }
        }
        mDiscountList.setAdapter(new DiscountListAdapter(this, discountList, R.layout.confirm_order_discount_list));
        ViewGroup commentGroup = (ViewGroup) findViewById(R.id.comment_content_group);
        OrderInfoBean.EvaluationBean evaluation = orderInfo.getOrder().getEvaluation();
        // No evaluation hides the comment section. Otherwise its level sets the stars, and empty
        // content shows the "not commented" placeholder.
        if (evaluation == null) {
            commentGroup.setVisibility(View.GONE);
        } else {
            TextView mMyCommentContent = (TextView) findViewById(R.id.my_comment_content);
            BaseRatingBar mMyScore = (BaseRatingBar) findViewById(R.id.rating_star);
            mMyScore.setRating(evaluation.getLevel());
            if (TextUtils.isEmpty(evaluation.getContent())) {
                mMyCommentContent.setText(R.string.txt_not_comment_tips);
            } else {
                mMyCommentContent.setText(evaluation.getContent());
            }
        }

        // One listener serves all four buttons and dispatches by view id. It holds this load's
        // order, so taps act on the order last shown, and each load replaces it.
        OperationBtnClickListener listener = new OperationBtnClickListener(orderInfo);
        mCancelBtn.setOnClickListener(listener);
        mToPayBtn.setOnClickListener(listener);
        mCompleteBtn.setOnClickListener(listener);
        mCashPayment.setOnClickListener(listener);

        // Decides which buttons appear; the listeners are set first so every shown button already
        // responds.
        displayOperationBtn(orderInfo);
    }

    /**
     * Wires the rating form: a rating of at least one star, optional text, and a submit that goes
     * through the comment presenter.
     */
    private void initCommentGroup(final OrderInfoBean orderInfo) {
        final BaseRatingBar mRatingStar = (BaseRatingBar) findViewById(R.id.rating_star);
        mRatingStar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // Clamps the rating to at least 1, so a submit never sends 0 stars.
                if (rating < 1) {
                    ratingBar.setRating(1f);
                }
            }
        });
        final EditText mCommentContent = (EditText) findViewById(R.id.comment_content);
        Button mNoEvaluation = (Button) findViewById(R.id.no_evaluation);
        Button mConfirmEvaluation = (Button) findViewById(R.id.confirm_evaluation);
        mNoEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping the rating just leaves the page through back navigation.
                onBackPressed();
            }
        });
        mConfirmEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentPresenter == null) {
                    mCommentPresenter = new OrderCommentPresenterImp(OrderDetailInfoActivity.this);
                }
                // The cast truncates, so 3.5 stars is sent as 3.
                int star = (int) mRatingStar.getRating();
                String text = mCommentContent.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    text = mCommentContent.getHint().toString(); //如果为空,就上传默认值
                }
                // The loading indicator is hidden again in onCommentSuccess or onError.
                showLoading();

                mCommentPresenter.submitComment(orderInfo.getOrder().getCode(), star, text);
            }
        });
    }

    /**
     * Shows the group only when there is at least one action. It hides every child first, then
     * shows one button per matching action. For [CustCancel, CustOnlinePay] the group shows only
     * cancel and pay.
     */
    private void displayOperationBtn(final OrderInfoBean orderInfo) {
        List<OrderActions> actions = orderInfo.getOrder().getActions();
        //是否显示多余的按钮
        if (actions.size() < 1) {
            mBtnGroup.setVisibility(View.GONE);
        } else {
            mBtnGroup.setVisibility(View.VISIBLE);
        }
        //做初始化处理
        for (int i = 0; i < mBtnGroup.getChildCount(); i++) {
            mBtnGroup.getChildAt(i).setVisibility(View.GONE);
        }

        for (OrderActions action : actions) {
            switch (action) {
                case CustOnlinePay:
                    mToPayBtn.setVisibility(View.VISIBLE);
                    break;
                case CustOfflinePay:
                    mCashPayment.setVisibility(View.VISIBLE);
                    break;
                case CustCancel:
                    mCancelBtn.setVisibility(View.VISIBLE);
                    break;
                case CustComplete:
                    mCompleteBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reloads only when PayActivity returns RESULT_OK for the request code toPay used; other
     * results leave the page as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PayActivity.ORDER_STATE_PAGE_REQUEST) {
            loadData();
        }
    }

    /**
     * Holds the order snapshot from one load and turns a button tap into a dialog, a presenter
     * call or navigation.
     */
    class OperationBtnClickListener implements View.OnClickListener {
        private OrderInfoBean orderInfo;

        public OperationBtnClickListener(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        @Override
        public void onClick(View v) {
            // Read when the button is tapped, from the snapshot held by this listener.
            final String orderCode = orderInfo.getOrder().getCode();
            switch (v.getId()) {
                case R.id.btn_cash_payment:
                    //现金支付，弹出确认对话框
                    NormalAlertDialog.show(OrderDetailInfoActivity.this, R.string.txt_tips_confirm_offlinepay, null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoading();
                            mPayPresenter.offLinePay(orderInfo.getOrder().getCode());
                        }
                    });
                    break;
                case R.id.btn_cancel:
                    // When the vehicle has already left, an extra warning dialog comes before the
                    // reason dialog; any other status goes straight to the reasons.
                    if ("VehicleSentOut".equals(orderInfo.getOrder().getStatus())) {//判断是否已出车的状态
                        NormalAlertDialog.show(OrderDetailInfoActivity.this, R.string.txt_order_tips_car_out_cancel, null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showCancelOrderReason(orderCode);
                            }
                        });
                    } else {
                        showCancelOrderReason(orderCode);
                    }

                    break;

                case R.id.btn_pay:
                    // Online payment leaves this page; the result comes back through
                    // onActivityResult.
                    toOnLinePay(orderInfo);
                    break;

                case R.id.btn_complete:
                    //服务完成 按钮，弹出确认对话框
                    NormalAlertDialog.show(OrderDetailInfoActivity.this, R.string.txt_tips_service_finish_confirm, null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoading();
                            mOrderPresenter.custConfirmed(orderCode);
                        }
                    });
                    break;
            }
        }

    }

    /**
     * Copies the order's code, pay type, expiry, amount due (realPay), service code, shop id and
     * server time into the PayInfo PayActivity receives.
     */
    private void toOnLinePay(OrderInfoBean orderInfo) {
        PayActivity.PayInfo payInfo = new PayActivity.PayInfo();
        payInfo.setOrderCode(orderInfo.getOrder().getCode());
        payInfo.setPayType(orderInfo.getOrder().getMoney().getPayType());
        payInfo.setExpiredTime(orderInfo.getOrder().getExpiredTime());
        payInfo.setPrice(orderInfo.getOrder().getMoney().getRealPay());
        payInfo.setBiz(orderInfo.getOrder().getBiz().getCode());
        payInfo.setSid(orderInfo.getShop().getSid());
        payInfo.setCurrentTime(orderInfo.getOrder().getCurrentTime());
        toPay(payInfo);
    }

    /**
     * The IOrderView callbacks for placing orders, order state and order lists take no action on
     * this page.
     */
    @Override
    public void onPlaceOrderSuccess(PlaceOrderResultBean orderInfo, String orderType) {
    }//空实现

    @Override
    public void onGetOrderStateSuccess(PlaceOrderResultBean order) {
    }//空实现

    @Override
    public void onGetOrderList(OrderListBean OrderListBean) {
    }//空实现

    /**
     * Hides the loading shown when the cancel reason was submitted, then reloads so the buttons
     * match the new actions.
     */
    @Override
    public void onOrderCancel() {
        hideLoading();
        showSuccess(getString(R.string.txt_order_tips_cancel_success));
        loadData();
    }

    /**
     * Pairs with the showLoading before custConfirmed; the reload refreshes steps and buttons.
     */
    @Override
    public void onCustConfirmedSuccess() {
        hideLoading();
        loadData();
        showSuccess("您已确认服务完成");
    }

    /**
     * Reloading after a comment swaps the rating form for the detail view once the server no
     * longer offers CustComment.
     */
    @Override
    public void onCommentSuccess() {
        hideLoading();
        loadData();
        showSuccess(getString(R.string.txt_order_comment_success));
    }

    /**
     * Shared by all three presenters' failures; it also stops the refresh spinner, which a failed
     * load would otherwise leave running.
     */
    @Override
    public void onError(String msg) {
        hideLoading();
        showError(msg);
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * The IPayView callbacks for online and free payment take no action here, since toPay hands
     * online payment to PayActivity.
     */
    @Override
    public void onExemptionPay() {
    }//空实现

    @Override
    public void onFreePay() {
    }//空实现

    @Override
    public void onPayConfirm() {
    }//空实现

    @Override
    public void OnAliSignSuccess(String signInfo) {
    }//空实现

    @Override
    public void OnWeChatSignSuccess(WeChatPayBean signInfo) {
    }//空实现

    @Override
    public void onGetPayResult() {
    }//空实现

    @Override
    public void OnSignFiled(String errorMsg, String errorCode) {
    }//空实现

    /**
     * Pairs with the showLoading in the cash confirm dialog; the reload shows the order's new
     * state.
     */
    @Override
    public void onOffLinePaySuccess() {
        loadData();
        hideLoading();
    }

    /**
     * Needs both the device location in App and the shop position; without either, or with an
     * empty latitude or longitude, it shows an error and returns.
     */
    private void navigation(OrderInfoBean orderInfo) {
        OrderInfoBean.ShopBean.PosiBean location = orderInfo.getShop().getPosi();
        if (App.getLocation() == null || location == null) {
            showError(R.string.txt_location_tips);
            return;
        }
        if (TextUtils.isEmpty(location.getLatitude()) || TextUtils.isEmpty(location.getLongitude())) {
            showError(R.string.txt_shop_location_error);
            return;
        }
        // The dialog is built on each call with the shop of the order shown now, as the page may
        // have loaded another order since the last call.
        LatLng latLng = new LatLng(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude()));

        if (orderInfo.getShop() != null) {
            mAppListDialog = new NavigationAppListDialog(OrderDetailInfoActivity.this, latLng, orderInfo.getShop().getSid());
        } else {
            mAppListDialog = new NavigationAppListDialog(OrderDetailInfoActivity.this, latLng);
        }
        mAppListDialog.show(true);
    }

    /**
     * Dials the shop's phone through the base activity's doCall.
     */
    private void call(OrderInfoBean orderInfo) {
        doCall(orderInfo.getShop().getPhone());
    }

    //取消订单 填写原因
    private void showCancelOrderReason(final String orderCode) {
        // The dialog is created once; its listener is set on each call, so it cancels the order
        // passed now.
        if (mCancelReasonDialog == null) {
            mCancelReasonDialog = new CancelReasonDialog(this);
        }
        mCancelReasonDialog.setOnCancelListener(new CancelReasonDialog.OnCancelListener() {
            @Override
            public void onCancel(String reason) {
                showLoading();
                // Success comes back in onOrderCancel; failure in onError.
                mOrderPresenter.cancelOrder(orderCode, reason);
            }
        });
        mCancelReasonDialog.show();
    }

    //去支付页面
    public void toPay(PayActivity.PayInfo info) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("payInfo", info);
        intent.putExtra(PayActivity.FROM_ORDER_PAGE, true);
        startActivityForResult(intent, PayActivity.ORDER_STATE_PAGE_REQUEST);
    }

    /**
     * Clears the open-order code and drops the EventBus subscription before the base class tears
     * down.
     */
    @Override
    protected void onDestroy() {
        App.getInstance().setOpenOrderCode("");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
