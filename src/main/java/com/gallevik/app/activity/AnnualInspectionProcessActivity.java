/*
 * Shows the progress of one annual-inspection order and lets the user act on it. The order code
 * and business code come from the launching intent, and both are handed to a submit fragment and a
 * detail fragment, which start out added but hidden. Each load asks the order presenter for the
 * order, and the reply in onGetOrderInfo redraws the step strip and shows one of the two fragments
 * in a state chosen from the current step. If the order is waiting for online payment, a pay
 * dialog is also shown. Pay success, cancel, customer confirmation and UpdateOrderStateEvent posts
 * all trigger a fresh load, and the EventBus registration made in initView is released in
 * onDestroy.
 */
package com.gallevik.app.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.OrderInfoBean;
import com.gallevik.app.bean.OrderListBean;
import com.gallevik.app.bean.OrderStepItem;
import com.gallevik.app.bean.PlaceOrderResultBean;
import com.gallevik.app.eventbus.UpdateOrderStateEvent;
import com.gallevik.app.fragment.AnnualOrderDetailFragment;
import com.gallevik.app.fragment.AnnualSubmitFragment;
import com.gallevik.app.mvp.presenter.IOrderPresenter;
import com.gallevik.app.mvp.presenter.imp.OrderPresenterImp;
import com.gallevik.app.mvp.view.IOrderView;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.utils.T;
import com.gallevik.app.widget.AnnualPayDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnnualInspectionProcessActivity extends BaseActivity implements IOrderView {
    /**
     * Intent extra keys; the order and business codes are read under these names and copied under
     * the same names into the fragments' argument bundle.
     */
    public static final String KEY_ORDER_CODE = "order_code";
    public static final String KEY_BIZ_CODE = "biz_code";
    public static final String KEY_ORDER_INFO = "order_info";
    private AnnualPayDialog mPayDialog;
    private ConstraintLayout mConstraintLayout;
    private String mOrderCode;
    private FrameLayout mFragmentContainer;
    private LinearLayout mStepContainer2;
    private AnnualSubmitFragment mSubmitFragment;
    private AnnualOrderDetailFragment mOrderInfoFragment;
    private Fragment mCurrentFragment;
    private String mBizCode;
    /**
     * Fragment.instantiate loads the class by this name, so it must stay equal to the fragment's
     * fully qualified class name or the casts in initView fail.
     */
    public final String FRAGMENT_SUBMIT = "com.gallevik.app.fragment.AnnualSubmitFragment";
    public final String FRAGMENT_DETAIL = "com.gallevik.app.fragment.AnnualOrderDetailFragment";

    /**
     * Created in initView; results come back through the IOrderView callbacks below, on which the
     * loading spinner and fragment choice depend.
     */
    public IOrderPresenter mOrderPresenter;

    @Override
    public int setTitleText() {
        return R.string.txt_annual_inspection_proxy;
    }

    @Override
    public void initTitle() {
        // The title bar's function_map image is repurposed as a call button.
        ImageView right = (ImageView) findViewById(R.id.function_map);
        right.setImageResource(R.drawable.circle_hone);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCall("0000-00000");
            }
        });
    }

    @Override
    public int initContent() {
        return R.layout.activity_annual_inspection_process;
    }

    @Override
    public void initView() {
        // The order code may be null; loadData falls back to this field whenever no other code is
        // given.
        mOrderCode = getIntent().getStringExtra(KEY_ORDER_CODE);
        mBizCode = getIntent().getStringExtra(KEY_BIZ_CODE);
        mConstraintLayout = (ConstraintLayout) findViewById(R.id.step_container);
        mFragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        mOrderPresenter = new OrderPresenterImp(this);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_CODE, mOrderCode);
        bundle.putString(KEY_BIZ_CODE, mBizCode);
        // Both fragments receive the same bundle, so they start with the same order and business
        // codes.
        mSubmitFragment = (AnnualSubmitFragment) Fragment.instantiate(this, FRAGMENT_SUBMIT, bundle);
        mOrderInfoFragment = (AnnualOrderDetailFragment) Fragment.instantiate(this, FRAGMENT_DETAIL, bundle);
        // Both fragments are added and hidden in one transaction, so switchFragment later finds
        // them already added and only toggles visibility; mCurrentFragment stays null until the
        // first reply arrives.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, mSubmitFragment, mSubmitFragment.getClass().getName());
        transaction.add(R.id.fragment_container, mOrderInfoFragment, mOrderInfoFragment.getClass().getName());
        transaction.hide(mSubmitFragment);
        transaction.hide(mOrderInfoFragment);
        transaction.commit();
        mStepContainer2 = (LinearLayout) findViewById(R.id.step_container2);
        loadData(null);
        // Registration comes after the first load is queued; UpdateOrderStateEvent posts are
        // delivered on the main thread from here until onDestroy.
        EventBus.getDefault().register(this);
    }

    public void refresh() {
        loadData(null);
    }

    /**
     * The request is posted to the container's queue, so showLoading and the presenter call run
     * after the current code returns. A null or empty argument falls back to the intent's code:
     * loadData(null) asks for mOrderCode, while an event carrying another code asks for that code
     * without changing mOrderCode, so a later refresh asks for the intent's order again.
     */
    private void loadData(final String orderCode) {
        mFragmentContainer.post(new Runnable() {
            @Override
            public void run() {
                showLoading();
                mOrderPresenter.getOrderInfo(TextUtils.isEmpty(orderCode) ? mOrderCode : orderCode);
            }
        });
    }

    @Override
    public void onPayConfirm() {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPlaceOrderSuccess(PlaceOrderResultBean orderInfo, String orderType) {

    }

    @Override
    public void onGetOrderStateSuccess(PlaceOrderResultBean order) {
    }

    @Override
    public void onGetOrderInfo(OrderInfoBean orderInfo) {
        OrderInfoBean.OrderBean order = orderInfo.getOrder();
        // With no order in the reply, only the spinner is cleared; the step strip and the visible
        // fragment stay as they were.
        if (order == null) {
            hideLoading();
            return;
        }
        // Only the CustOnlinePay status adds a step here; every status then falls through to the
        // step and fragment handling below.
        switch (order.getStatus()) {
            case "CustOnlinePay":
                OrderInfoBean.VehicleBean vehicle = orderInfo.getVehicle();
                // Without vehicle data no pay dialog is built or shown, even while payment is
                // pending.
                if (vehicle != null) {
                    AnnualPayDialog.PayInfo payInfo = new AnnualPayDialog.PayInfo();
                    payInfo.setVid(vehicle.getId());
                    payInfo.setBiz(order.getBiz().getCode());
                    payInfo.setPrice(String.valueOf(order.getMoney().getRealPay()));
                    payInfo.setExpiredTime(order.getExpiredTime());
                    payInfo.setOrderTime(order.getOrderTime());
                    // The reply's own code, so the dialog pays for the order whose price,
                    // vehicle and business code it shows.
                    payInfo.setOrderCode(order.getCode());
                    // The dialog is built once and then reused; later replies only replace its
                    // PayInfo, so the finish listener is attached a single time.
                    if (mPayDialog == null) {
                        mPayDialog = new AnnualPayDialog(this, payInfo);
                        mPayDialog.setOnPayFinishListener(new AnnualPayDialog.OnPayFinishListener() {
                            @Override
                            public void onSuccess(String orderCode, String bizCode) {
                                // After payment succeeds, the order is reloaded by the intent's
                                // order code.
                                refresh();
                            }

                            @Override
                            public void onFailed(String orderCode, String bizCode) {
                                T.show(AnnualInspectionProcessActivity.this, "支付失败", Toast.LENGTH_SHORT);
                            }
                        });
                    } else {
                        mPayDialog.setPayInfo(payInfo);
                    }
                    mPayDialog.show();
                }
                break;
            default:
                break;
        }

        // curSteps ends as the position of the last enabled step. For example, flags [on, on, off,
        // off] give 1, and if no step is enabled it stays 0.
        List<OrderStepItem> stepItems = order.getSteps();
        int curSteps = 0;
        for (OrderStepItem item : stepItems) {
            if (item.isEnable()) {
                curSteps = stepItems.indexOf(item);
            }
        }
        initStep(stepItems, curSteps);

        // A single step shows the detail fragment in its cancelled state. Step 0 or empty order
        // data shows the submit fragment. Any other case shows the detail fragment, whose state is
        // picked below.
        if (stepItems.size() == 1) {
            switchFragment(mOrderInfoFragment);
            mOrderInfoFragment.setOrderInfo(orderInfo);
            mOrderInfoFragment.cancel();
            hideLoading();
        } else if (curSteps == 0 || order.getData() == null || order.getData().isEmpty()) {
            switchFragment(mSubmitFragment);
            mSubmitFragment.setOrderInfo(order);
            hideLoading();
        } else {
            switchFragment(mOrderInfoFragment);
            mOrderInfoFragment.setOrderInfo(orderInfo);
            // The order counts as commented when it carries an evaluation object.
            boolean commented = order.getEvaluation() != null;
            // The branch is chosen by the business code from the intent. For E03, step 1 is
            // processing and step 2 is the evaluation stage. For E01, an extra sendOut stage sits
            // at step 2 and evaluation moves to 3. Any other code or step leaves the fragment with
            // only the order info set.
            if ("E03".equals(mBizCode)) {
                switch (curSteps) {
                    case 1:
                        mOrderInfoFragment.processing();
                        break;
                    case 2:
                        if (commented) {
                            mOrderInfoFragment.commented();
                        } else {
                            mOrderInfoFragment.noComment();
                        }
                        break;
                }
            } else if ("E01".equals(mBizCode)) {
                switch (curSteps) {
                    case 1:
                        mOrderInfoFragment.processing();
                        break;
                    case 2:
                        mOrderInfoFragment.sendOut();
                        break;
                    case 3:
                        if (commented) {
                            mOrderInfoFragment.commented();
                        } else {
                            mOrderInfoFragment.noComment();
                        }
                        break;
                }

            }
            hideLoading();
        }

    }

    /**
     * Rebuilds the strip from scratch on each reply. Step views alternate with dot separators, so
     * n steps give 2n-1 children; for example, 3 steps become step, dot, step, dot, step. All
     * children share lp2 with weight 1, so they split the width equally. A disabled step gets the
     * unchecked color, the current enabled step gets the submit-button color, and other enabled
     * steps get the primary color.
     */
    private void initStep(List<OrderStepItem> list, int curStep) {
        mStepContainer2.removeAllViews();
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

        for (int i = 0, len = list.size(); i < len; ) {
            OrderStepItem stepItem = list.get(i);
            // The view is inflated without a parent; its layout params come from the addView call
            // that follows.
            View stepItemView = getLayoutInflater().inflate(R.layout.order_step_item, null);
            ImageView icon = (ImageView) stepItemView.findViewById(R.id.icon);
            TextView text = (TextView) stepItemView.findViewById(R.id.title);
            ImageUtils.loader(stepItem.getIcon(), icon);
            text.setText(stepItem.getName());
            mStepContainer2.addView(stepItemView, lp2);
            if (!stepItem.isEnable()) {
                text.setTextColor(getResources().getColor(R.color.color_txt_unchecked));
            } else {
                if (i == curStep) {
                    text.setTextColor(getResources().getColor(R.color.color_order_submit_btn_normal));
                } else {
                    text.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }
            // Stops before adding a separator after the last step, so the strip never ends with a
            // dot.
            if (i == len - 1) {
                break;
            }

            View dotView = getLayoutInflater().inflate(R.layout.order_step_item, null);
            ImageView dotIcon = (ImageView) dotView.findViewById(R.id.icon);
            TextView dotText = (TextView) dotView.findViewById(R.id.title);
            dotText.setText("");
            dotIcon.setImageResource(R.drawable.dot_false);
            mStepContainer2.addView(dotView, lp2);

            // This is the only place the counter advances, which is why the loop header has no
            // increment.
            i++;
        }
    }

    /**
     * Reloads the order named by the event, falling back to the intent's code if the event's code
     * is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateOrderStateEvent event) {
        loadData(event.getOrderCode());
    }


    @Override
    public void onGetOrderList(OrderListBean orderList) {

    }

    @Override
    public void onOrderCancel() {
        // A successful cancel reloads the order so the strip and fragment show the new state.
        refresh();
    }

    @Override
    public void onCustConfirmedSuccess() {
        refresh();
    }

    @Override
    public void onError(String msg) {
        // Clears the spinner started by loadData before showing the presenter's message.
        hideLoading();
        showError(msg);
    }

    /**
     * Asks the presenter to record customer confirmation for the given order; success arrives in
     * onCustConfirmedSuccess, which reloads the order.
     */
    public void getTag(String orderCode) {
        mOrderPresenter.custConfirmed(orderCode);
    }

    public void cancelOrder(String orderCode, String reason) {
        mOrderPresenter.cancelOrder(orderCode, reason);
    }

    /**
     * A back key-down while the pay dialog is showing is routed to onBackPressed and consumed by
     * returning true; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isStop = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mPayDialog != null && mPayDialog.isShowing()) {
                onBackPressed();
                isStop = true;
            }
        }
        if (!isStop)
            return super.onKeyDown(keyCode, event);
        else
            return true;
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back exit, including the pay-dialog case above.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * When the target is already current, the begun transaction is never committed and nothing
     * changes. Otherwise the current fragment is hidden, the target is added if needed or shown if
     * already added, and the target is recorded as current. The transaction is returned either
     * way.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.equals(mCurrentFragment)) {
            if (!targetFragment.isAdded()) {
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment);
                }
                transaction.add(R.id.fragment_container, targetFragment, targetFragment.getClass().getName());
            } else {
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment);
                }
                transaction.show(targetFragment);
            }
            mCurrentFragment = targetFragment;
            transaction.commit();
        }
        return transaction;
    }
}
