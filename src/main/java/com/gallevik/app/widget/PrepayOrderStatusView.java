/*
 * Shows an order's progress as a horizontal row of step labels, icons and connecting dots, or
 * swaps in a separate break layout when the order ends early. initView inflates the row and caches
 * its views, and setOrderState maps a status to one step method. accept, carOut, complete and
 * commented each first call the previous step, so a later status also marks every earlier step.
 * The step methods only recolor labels and swap images, and isRescue alone sets the visibility of
 * the car-out step.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.OrderConstant;

public class PrepayOrderStatusView extends HorizontalScrollView {

	private TextView mPaid;
	private TextView mReceipt;
	private TextView mComplete;
	private TextView mCommented;
	private TextView mCarOut;

	private ImageView mPaidIcon;
	private ImageView mReceiptIcon;
	private ImageView mCompleteIcon;
	private ImageView mCommentedIcon;
	private ImageView mCarOutIcon;

	private ImageView mDotIcon2;
	private ImageView mDotIcon3;
	private ImageView mDotIcon4;
	private ImageView mDotIcon6;

	public PrepayOrderStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public PrepayOrderStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PrepayOrderStatusView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.prepay_order_status_view, this);
		// Lets the row stretch to the visible width when its content is narrower than the scroll
		// view.
		setFillViewport(true);
		mPaid = (TextView) findViewById(R.id.txt_paid);
		mReceipt = (TextView) findViewById(R.id.txt_receipt);
		mComplete = (TextView) findViewById(R.id.txt_complete);
		mCommented = (TextView) findViewById(R.id.txt_commented);
		mCarOut = (TextView) findViewById(R.id.txt_car_out);

		mPaidIcon = (ImageView) findViewById(R.id.paid);
		mReceiptIcon = (ImageView) findViewById(R.id.receipt);
		mCompleteIcon = (ImageView) findViewById(R.id.complete);
		mCommentedIcon = (ImageView) findViewById(R.id.commented);
		mCarOutIcon = (ImageView) findViewById(R.id.car_out);

		mDotIcon2 = (ImageView) findViewById(R.id.dot_2);
		mDotIcon3 = (ImageView) findViewById(R.id.dot_3);
		mDotIcon4 = (ImageView) findViewById(R.id.dot_4);
		mDotIcon6 = (ImageView) findViewById(R.id.dot_6);
	}

	public void setOrderState(OrderConstant.OrderStatus status) {
		// status must not be null, since switching on a null enum throws NullPointerException;
		// statuses with no case here change nothing.
		switch (status) {
			case PAID:
				paid();
				break;
			case ACCEPT:
				accept();
				break;
			case COMPLETE:
				complete();
				break;
			case EVALUATION:
				commented();
				break;
			case REFUSED:
				orderBreak("已拒单");
				break;
			// A rejection timeout draws the same marks as PAID.
			case REJECT_TIMEOUT:
				paid();
				break;
			case CAR_OUT:
				carOut();
				break;
            // Cancel and refund keep the break layout's own text, because a null text skips the
            // setText call.
            case CANCEL:
                orderBreak(null);
                break;
            case REFUNDS:
                orderBreak(null);
                break;
			default:
				break;
		}
	}

	private void orderBreak(String txt) {
		// The cached step fields still point at the removed views afterwards, so once broken this
		// view does not return to the progress row.
		removeAllViews();
		LayoutInflater.from(getContext()).inflate(R.layout.order_state_cancel, this);
		if (!TextUtils.isEmpty(txt)) {
			TextView statusTxt = (TextView)findViewById(R.id.status_txt);
			statusTxt.setText(txt);
		}
	}

	//是否是救援单
	public void isRescue() {
		// carOut and the later steps recolor the car-out step but never change its visibility, so
		// only this call shows it.
		mCarOutIcon.setVisibility(View.VISIBLE);
		mCarOut.setVisibility(View.VISIBLE);
		mDotIcon6.setVisibility(View.VISIBLE);
	}

	private void paid() {
		mPaid.setTextColor(getResources().getColor(R.color.order_state_complete));
		mPaidIcon.setImageResource(R.drawable.paid_true);

		mDotIcon2.setImageResource(R.drawable.dot_true);
	}

	private void accept() {
		paid();
		mReceipt.setTextColor(getResources().getColor(R.color.order_state_complete));
		mReceiptIcon.setImageResource(R.drawable.haveorder_true);
		mDotIcon3.setImageResource(R.drawable.dot_true);
	}

	private void carOut() {
		// Because car-out sits in the chain, complete and commented also mark the car-out step and
		// dot_6, whether or not isRescue was called.
		accept();
		mCarOut.setTextColor(getResources().getColor(R.color.order_state_complete));
		mCarOutIcon.setImageResource(R.drawable.completed_true);
		mDotIcon6.setImageResource(R.drawable.dot_true);
	}

	private void complete() {
		carOut();
		mComplete.setTextColor(getResources().getColor(R.color.order_state_complete));
		mCompleteIcon.setImageResource(R.drawable.completed_true);
		mDotIcon4.setImageResource(R.drawable.dot_true);
	}

	private void commented() {
		complete();
		mCommented.setTextColor(getResources().getColor(R.color.order_state_complete));
		mCommentedIcon.setImageResource(R.drawable.completed_true);
	}
}
