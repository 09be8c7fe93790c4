/*
 * Shows one annual-inspection order's details and switches the page among display states. initView
 * binds the views and reads a serialized order from the arguments; setOrderInfo must run after it,
 * because it fills those bound views from an OrderInfoBean and replaces the stored order. Five
 * state methods, processing, sendOut, noComment, commented and cancel, each set the visibility of
 * the express, comment-input, comment-display and submit areas, and sendOut and noComment also
 * rebind the submit button. Comment submission goes through a lazily created comment presenter
 * whose onCommentSuccess or onError callback ends the loading indicator.
 */
package com.gallevik.app.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.activity.AnnualInspectionProcessActivity;
import com.gallevik.app.activity.SFExpressQueryActivity;
import com.gallevik.app.bean.AnnualCarOrderInfo;
import com.gallevik.app.bean.AnnualInfo;
import com.gallevik.app.bean.AnnualStatusInfo;
import com.gallevik.app.bean.OrderInfoBean;
import com.gallevik.app.mvp.presenter.IAnnualPresenter;
import com.gallevik.app.mvp.presenter.IOrderCommentPresenter;
import com.gallevik.app.mvp.presenter.imp.AnnualPresenterImp;
import com.gallevik.app.mvp.presenter.imp.OrderCommentPresenterImp;
import com.gallevik.app.mvp.view.IAnnualView;
import com.gallevik.app.mvp.view.IOrderCommentView;
import com.gallevik.app.utils.DateUtils;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.utils.MobileUtils;
import com.gallevik.app.utils.T;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnnualOrderDetailFragment extends BaseFragment implements IAnnualView, IOrderCommentView, View.OnClickListener {
    private Button mSubmit;
    /**
     * First read from the arguments in initView, then replaced by setOrderInfo; the submit click
     * handlers read its code.
     */
    private OrderInfoBean.OrderBean mOrderInfo;
    /**
     * True only when the order's biz code is E03; computed in setOrderInfo.
     */
    private boolean needExpress;
    private TextView mTotal;
    private ImageView mCarIcon;
    private TextView mCarName;
    private TextView mCarNum;
    private BaseRatingBar mRatingStar;
    private EditText mCommentArea;
    private ViewGroup mExpressGroup;
    private ViewGroup mCommentGroup;
    private ViewGroup mCommentContentGroup;
    private TextView mCommentContent;
    private BaseRatingBar mScore;
    private ImageView mExpressIcon;
    private TextView mExpressName;
    private TextView mExpressNo;
    private Button mSearchExpress;
    private TextView mExpressTips;
    private TextView mOrderCode;
    private TextView mOrderDate;
    private TextView mBiz;
    private Button mCopy;
    /**
     * Created on the first comment submission, so it stays null until then.
     */
    public IOrderCommentPresenter mCommentPresenter;
    private IAnnualPresenter mAnnualPresenter;
    private TextView mPrice;
    private ViewGroup mDiscountGroup;

    @Override
    public int onCreate() {
        return R.layout.fragment_annual_order_detail;
    }

    /**
     * Expects a Serializable under order_info in the arguments; without arguments getArguments()
     * returns null and this throws. Only the copy button is wired here, the other buttons get
     * listeners from the state methods and setOrderInfo.
     */
    @Override
    public void initView(View view) {
        mOrderInfo = (OrderInfoBean.OrderBean) getArguments().getSerializable("order_info");
        mAnnualPresenter = new AnnualPresenterImp(this);
        mExpressTips = (TextView) findViewById(R.id.express_tips);
        mSubmit = (Button) findViewById(R.id.submit);
        mExpressGroup = (ViewGroup) findViewById(R.id.express_group);
        mCommentGroup = (ViewGroup) findViewById(R.id.comment_group);
        mCommentContentGroup = (ViewGroup) findViewById(R.id.comment_content_group);
        mDiscountGroup = (ViewGroup) findViewById(R.id.discount_group);
        mOrderCode = (TextView) findViewById(R.id.order_code);
        mOrderDate = (TextView) findViewById(R.id.order_date);
        mBiz = (TextView) findViewById(R.id.biz);
        mPrice = (TextView) findViewById(R.id.price);
        mTotal = (TextView) findViewById(R.id.total);
        mCarIcon = (ImageView) findViewById(R.id.car_icon);
        mCarName = (TextView) findViewById(R.id.car_name);
        mCarNum = (TextView) findViewById(R.id.car_num);
        mRatingStar = (BaseRatingBar) findViewById(R.id.rating_star);
        mScore = (BaseRatingBar) findViewById(R.id.score);
        mCommentArea = (EditText) findViewById(R.id.comment_content);
        mCommentContent = (TextView) findViewById(R.id.commented_content);
        mExpressIcon = (ImageView) findViewById(R.id.express_icon);
        mExpressName = (TextView) findViewById(R.id.express_name);
        mExpressNo = (TextView) findViewById(R.id.express_no);
        mSearchExpress = (Button) findViewById(R.id.search_express);
        mCopy = (Button) findViewById(R.id.copy);
        mCopy.setOnClickListener(this);
    }


    /**
     * Sections whose data is null keep whatever they showed before, so a repeated call can leave
     * values from an earlier order.
     */
    public void setOrderInfo(OrderInfoBean orderInfo) {
        mOrderInfo = orderInfo.getOrder();

        // The explicit null check covers a missing biz, and TextUtils.equals turns a null code
        // into false instead of throwing.
        needExpress = mOrderInfo.getBiz() != null && TextUtils.equals("E03", mOrderInfo.getBiz().getCode());
        OrderInfoBean.VehicleBean carInfo = orderInfo.getVehicle();
        if (carInfo != null) {
            ImageUtils.loader(carInfo.getIco(), mCarIcon);
            mCarName.setText(carInfo.getSeriesName());
            mCarNum.setText(carInfo.getLicenseplate());
        }

        mOrderCode.setText(mOrderInfo.getCode());
        mOrderDate.setText(DateUtils.longToString(mOrderInfo.getOrderTime()));
        OrderInfoBean.OrderBean.BizBean biz = orderInfo.getOrder().getBiz();
        if (biz != null) {
            mBiz.setText(biz.getName());
        }

        // Values are concatenated as returned, with a ￥ prefix on the price and a 元 suffix on the
        // total.
        OrderInfoBean.OrderBean.MoneyBean money = mOrderInfo.getMoney();
        if (money != null) {
            mPrice.setText("￥" + money.getFactPrize());
            mTotal.setText(money.getRealPay() + "元");
        }

        List<OrderInfoBean.OrderBean.DiscountBean> discounts = orderInfo.getOrder().getDiscount();
        // Flattens the entries of every discount into one list, so two discounts holding 1 and 2
        // entries give three rows.
        if (!(null == discounts || discounts.isEmpty())) {
            List<OrderInfoBean.OrderBean.DiscountBean.ListBean> discountList = new ArrayList<>();
            for (OrderInfoBean.OrderBean.DiscountBean discount : discounts) {
                discountList.addAll(discount.getList());
            }

            // Clearing only happens when discounts exist; a later call with no discounts leaves
            // the earlier rows in place.
            mDiscountGroup.removeAllViews();
            for (OrderInfoBean.OrderBean.DiscountBean.ListBean item : discountList) {
                View itemView = getLayoutInflater().inflate(R.layout.layout_annual_discount_item, null);
                ((TextView) itemView.findViewById(R.id.discount_name)).setText(item.getText());
                ((TextView) itemView.findViewById(R.id.price)).setText("-￥" + item.getMoney());
                mDiscountGroup.addView(itemView);
            }
        }

        OrderInfoBean.EvaluationBean evaluation = mOrderInfo.getEvaluation();
        if (evaluation != null) {
            mScore.setRating(evaluation.getLevel());
            mCommentContent.setText(evaluation.getContent());
        }

        // A null or empty remark hides the tip line; otherwise the remark is shown.
        if (TextUtils.isEmpty(mOrderInfo.getRemark())) {
            mExpressTips.setVisibility(View.GONE);
        } else {
            mExpressTips.setText(mOrderInfo.getRemark());
            mExpressTips.setVisibility(View.VISIBLE);
        }


        List<OrderInfoBean.OrderBean.DataBean> dataItem = mOrderInfo.getData();
        if (!(null == dataItem || dataItem.isEmpty())) {
            // Maps each data code to its value; a repeated code keeps the value of its last entry.
            HashMap<String, String> itemMap = new HashMap<>();
            for (OrderInfoBean.OrderBean.DataBean item : dataItem) {
                itemMap.put(item.getCode(), item.getValue());
            }

            // Stays null when there is no expresscode entry, and that null is then passed on to
            // the query screen.
            String expressCode = null;
            if (itemMap.containsKey("expresscode")) {
                expressCode = itemMap.get("expresscode");
                mExpressNo.setText("快递单号：" + expressCode);
                // The tag holds the raw number for the copy button and stays unset when no
                // expresscode entry arrives.
                mExpressNo.setTag(expressCode);
            }
            if (itemMap.containsKey("expressCompany")) {
                String expressName = itemMap.get("expressCompany");
                if (!TextUtils.isEmpty(expressName)) {
                    // Only sto and sf have an icon and name; any other company code leaves these
                    // views unchanged.
                    switch (expressName) {
                        case "sto":
                            mExpressIcon.setImageResource(R.drawable.st);
                            mExpressName.setText("申通快递");
                            break;
                        case "sf":
                            mExpressIcon.setImageResource(R.drawable.sflogo);
                            mExpressName.setText("顺丰快递");
                            break;
                    }
                }
                // expressCode is reassigned above, so the anonymous listener needs this
                // effectively final copy to capture it.
                String finalExpressCode = expressCode;
                // The search button is only wired when an expressCompany entry exists.
                mSearchExpress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), SFExpressQueryActivity.class);
                        intent.putExtra("express_code", finalExpressCode);
                        intent.putExtra("express_type", expressName);
                        startActivity(intent);
                    }
                });
            }
        }
    }


    /**
     * Hides the express, comment input, comment display and submit areas, the same visible result
     * as cancel.
     */
    public void processing() {
        mExpressGroup.setVisibility(View.GONE);
        mCommentGroup.setVisibility(View.GONE);
        mCommentContentGroup.setVisibility(View.GONE);
        mSubmit.setVisibility(View.GONE);
    }


    /**
     * Shows the express section and a confirm-receipt submit button, replacing any submit listener
     * set by noComment.
     */
    public void sendOut() {
        mSubmit.setText("我已收到标志");
        mSubmit.setVisibility(View.VISIBLE);
        mExpressGroup.setVisibility(View.VISIBLE);
        mCommentGroup.setVisibility(View.GONE);
        mCommentContentGroup.setVisibility(View.GONE);

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside an AnnualInspectionProcessActivity the click does nothing; inside it,
                // the order code goes to that activity's getTag.
                if (getActivity() instanceof AnnualInspectionProcessActivity) {
                    ((AnnualInspectionProcessActivity) getActivity()).getTag(mOrderInfo.getCode());
                }
            }
        });
    }


    /**
     * Shows the rating and comment input and rebinds submit to send them, replacing any listener
     * set by sendOut.
     */
    public void noComment() {
        mSubmit.setText("提交评价");
        mSubmit.setVisibility(View.VISIBLE);
        mExpressGroup.setVisibility(View.GONE);
        mCommentGroup.setVisibility(View.VISIBLE);
        mCommentContentGroup.setVisibility(View.GONE);

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading stays visible until onCommentSuccess or onError calls hideLoading.
                showLoading();

                if (null == mCommentPresenter) {
                    mCommentPresenter = new OrderCommentPresenterImp(AnnualOrderDetailFragment.this);
                }
                String content = mCommentArea.getText().toString();
                // An empty input is replaced by the field's hint text before sending.
                if (TextUtils.isEmpty(content)) {
                    content = mCommentArea.getHint().toString();
                }

                // The cast truncates the float rating, so 4.5 stars is sent as 4.
                mCommentPresenter.submitComment(mOrderInfo.getCode(), (int) mRatingStar.getRating(), content);
            }
        });
    }


    /**
     * Shows only the saved evaluation that setOrderInfo filled in.
     */
    public void commented() {
        mSubmit.setVisibility(View.GONE);
        mExpressGroup.setVisibility(View.GONE);
        mCommentGroup.setVisibility(View.GONE);
        mCommentContentGroup.setVisibility(View.VISIBLE);
    }


    public void cancel() {
        mSubmit.setVisibility(View.GONE);
        mExpressGroup.setVisibility(View.GONE);
        mCommentGroup.setVisibility(View.GONE);
        mCommentContentGroup.setVisibility(View.GONE);
    }


    @Override
    public void onCommentSuccess() {
        // The host is asked to refresh only when it is an AnnualInspectionProcessActivity; loading
        // is hidden either way.
        if (getActivity() instanceof AnnualInspectionProcessActivity) {
            ((AnnualInspectionProcessActivity) getActivity()).refresh();
        }
        hideLoading();
    }

    @Override
    public void onError(String msg) {
        // Hides loading first so a failed submit does not leave the indicator showing.
        hideLoading();
        showError(msg);
    }

    @Override
    public void onGetAnnualInfo(AnnualInfo info) {

    }

    @Override
    public void onGetAnnualStatusInfo(AnnualStatusInfo info) {

    }

    @Override
    public void onSaveSuccess() {
    }

    @Override
    public void onGetMaturityDate(List<String> dates) {

    }

    @Override
    public void onMaterialsSubmitSuccess() {

    }

    @Override
    public void onAnnualCheckReturn(AnnualCarOrderInfo orderInfoBean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy:
                // The tag is only set from an expresscode entry; when that entry is absent or its
                // value is null, the no-number message shows instead of copying.
                if (mExpressNo.getTag() != null) {
                    MobileUtils.copyToClip(getContext(), (String) mExpressNo.getTag());
                    T.showShort(getContext(),"快递单号已复制到剪切板");
                }else {
                    T.showShort(getContext(),"暂无快递单号信息");
                }


                break;
        }
    }
}
