/*
 * Shows an order's progress as a horizontally scrolling row of steps, each with a label, an icon
 * and a connecting dot, and lights the steps that match the status passed to setOrderState.
 * initView inflates the step layout into this view and caches its views. The private step methods
 * recolour labels and swap icons to their "true" drawables, and later states call earlier ones so
 * the preceding steps are lit too. Stopped orders replace the whole row with a separate cancel
 * layout, after which the cached step views are no longer attached.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.OrderConstant;

public class AfterPayOrderStatusView extends HorizontalScrollView{
    private TextView mPaid;
    private TextView mReceipt;
    private TextView mComplete;
    private TextView mCommented;
    private ImageView mPaidIcon;
    private ImageView mReceiptIcon;
    private ImageView mCompleteIcon;
    private ImageView mCommentedIcon;
    /**
     * Connector dots between steps: dot 2 lights with the receipt step, dot 3 with complete, and
     * dot 4 with paid.
     */
    private ImageView mDotIcon2,mDotIcon3,mDotIcon4;
    public AfterPayOrderStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AfterPayOrderStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AfterPayOrderStatusView(Context context) {
        super(context);
        initView();
    }

    /**
     * Shared by all three constructors, so the layout is inflated once however the view is built.
     * The layout needs a single root, because a HorizontalScrollView accepts only one direct
     * child.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.afterpay_order_status_view,this);
        // Stretches the single child to at least the view's width, so a short step row still fills
        // the bar.
        setFillViewport(true);
        mPaid = (TextView) findViewById(R.id.txt_paid);
        mReceipt = (TextView) findViewById(R.id.txt_receipt);
        mComplete = (TextView) findViewById(R.id.txt_complete);
        mCommented = (TextView) findViewById(R.id.txt_commented);

        mPaidIcon = (ImageView) findViewById(R.id.paid);
        mReceiptIcon = (ImageView) findViewById(R.id.receipt);
        mCompleteIcon = (ImageView) findViewById(R.id.complete);
        mCommentedIcon = (ImageView) findViewById(R.id.commented);

        mDotIcon2 = (ImageView) findViewById(R.id.dot_2);
        mDotIcon3 = (ImageView) findViewById(R.id.dot_3);
        mDotIcon4 = (ImageView) findViewById(R.id.dot_4);
    }

    /**
     * A status not listed leaves the row unchanged. The steps only ever add highlighting, so
     * calling this again with an earlier state does not turn steps back off. A null status throws
     * when the enum switch runs.
     */
    public void setOrderState(OrderConstant.OrderStatus status){
        switch (status){
            case ACCEPT:
                accept();
                break;
            case COMPLETE:
                complete();
                break;
            // InPayment lights the same steps as COMPLETE.
            case InPayment:
                complete();
                break;
            case PAID:
                paid();
                break;
            case REFUSED:
                // Only REFUSED sets a label; CANCEL and REFUNDS keep the text the cancel layout
                // already has.
                orderBreak("已拒单");
                break;
            case EVALUATION://已点评
                commented();
                break;
            case CANCEL:
                orderBreak(null);
                break;
            case REFUNDS:
                orderBreak(null);
                break;

        }
    }

    /**
     * Removing all views first is required, because the scroll view can hold only one child. The
     * status_txt lookup only finds the view after the cancel layout is in place; an empty or null
     * txt skips it.
     */
    private void orderBreak(String txt){
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.order_state_cancel,this);
        if (!TextUtils.isEmpty(txt)){
            TextView statusTxt = (TextView) findViewById(R.id.status_txt);
            statusTxt.setText(txt);
        }
    }

    private void accept(){
        mReceipt.setTextColor(getResources().getColor(R.color.order_state_complete));
        mReceiptIcon.setImageResource(R.drawable.haveorder_true);
        mDotIcon2.setImageResource(R.drawable.dot_true);
    }

    /**
     * Lights the same three steps as paid, in a different order, so both end up looking the same.
     */
    private void complete(){
        accept();
        setCompleteOn();
        setPaidOn();
    }

    private void setCompleteOn(){
        mComplete.setTextColor(getResources().getColor(R.color.order_state_complete));
        mCompleteIcon.setImageResource(R.drawable.completed_true);
        mDotIcon3.setImageResource(R.drawable.dot_true);
    }

    private void paid(){
        accept();
        setPaidOn();
        setCompleteOn();
    }

    private void setPaidOn(){
        mPaid.setTextColor(getResources().getColor(R.color.order_state_complete));
        mPaidIcon.setImageResource(R.drawable.paid_true);
        mDotIcon4.setImageResource(R.drawable.dot_true);
    }

    /**
     * Builds on paid, so an evaluated order shows every step lit plus the commented label and
     * icon.
     */
    private void commented(){
        paid();
        mCommented.setTextColor(getResources().getColor(R.color.order_state_complete));
        mCommentedIcon.setImageResource(R.drawable.completed_true);
    }
}
