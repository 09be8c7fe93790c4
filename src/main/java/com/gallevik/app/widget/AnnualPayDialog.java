/*
 * Full-screen dialog that lets the user pick Alipay or WeChat Pay for a payment described by a
 * PayInfo, starts that payment and reports the result to an OnPayFinishListener. A tap on the pay
 * button goes through doPay to callPay. callPay either asks the annual pay presenter to create the
 * order or asks the normal pay presenter to sign an existing one. The presenters answer through
 * the view callbacks here, which launch the payment SDK through PayUtils. Alipay results return
 * through a listener and WeChat results through an EventBus BaseResp event; success and failure
 * notices carry mOrderCode and the PayInfo's biz. View callbacks that the payment flow does not
 * use are left empty.
 */
package com.gallevik.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.gallevik.app.R;
import com.gallevik.app.bean.AnnualCarOrderInfo;
import com.gallevik.app.bean.AnnualInfo;
import com.gallevik.app.bean.AnnualPayResult;
import com.gallevik.app.bean.AnnualStatusInfo;
import com.gallevik.app.bean.WeChatPayBean;
import com.gallevik.app.mvp.presenter.IAnnualPayPresenter;
import com.gallevik.app.mvp.presenter.IAnnualPresenter;
import com.gallevik.app.mvp.presenter.IPayPresenter;
import com.gallevik.app.mvp.presenter.imp.AnnualPayPresenter;
import com.gallevik.app.mvp.presenter.imp.AnnualPresenterImp;
import com.gallevik.app.mvp.presenter.imp.PayPresenterImp;
import com.gallevik.app.mvp.view.IAnnualPayView;
import com.gallevik.app.mvp.view.IAnnualView;
import com.gallevik.app.mvp.view.IPayView;
import com.gallevik.app.utils.PayUtils;
import com.gallevik.app.utils.T;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnnualPayDialog extends Dialog implements View.OnClickListener, IAnnualView, IAnnualPayView, IPayView {
    private Activity mActivity;
    private Button mPay;
    private IAnnualPresenter mAnnualPresenter;
    private IAnnualPayPresenter mPayPresenter;
    /**
     * Holds the view id of the chosen payment row, or 0 while none is chosen; doPay branches on
     * it.
     */
    private int selectRadioId = 0;
    private RadioButton mAli ,mWeChat;
    private ViewGroup mLoadingGroup;
    private ViewGroup mAliPayGroup;
    private ViewGroup mWeChatGroup;
    private IWXAPI wxApi;
    private IPayPresenter mNormalPayPresenter;
    /**
     * Must be set, by the constructor or setPayInfo, before the pay button is used, because doPay
     * and the result callbacks read it without a null check.
     */
    private PayInfo mPayInfo;
    private TextView mTitle;
    private TextView mPrice;
    /**
     * Order code of the payment in progress. It is set when signing starts and passed to the
     * listener on success or failure.
     */
    private String mOrderCode;
    private OnPayFinishListener mOnPayFinishListener;
    private OrderCountDownView mCountDownView;

    /**
     * Leaves mPayInfo null, so setPayInfo must be called after the dialog is created and before
     * paying.
     */
    public AnnualPayDialog(@NonNull Activity context) {
        super(context, R.style.full_screen_dialog);
        mActivity = context;
    }

    public AnnualPayDialog(@NonNull Activity context , PayInfo payInfo) {
        super(context, R.style.full_screen_dialog);
        mPayInfo = payInfo;
        mActivity = context;
        mPayInfo = payInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_annual_pay);
        findViewById(R.id.go_back).setOnClickListener(this);

        // The WeChat API object is created and registered once per creation and reused for every
        // WeChat payment from this dialog.
        wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        mTitle = (TextView) findViewById(R.id.title_txt);
        mTitle.setText("支付订单");
        mPrice = (TextView) findViewById(R.id.price);

        mCountDownView = (OrderCountDownView) findViewById(R.id.countdown_view);

        mAnnualPresenter = new AnnualPresenterImp(this);
        mPayPresenter = new AnnualPayPresenter(this);
        mNormalPayPresenter = new PayPresenterImp(this);
        mLoadingGroup= (ViewGroup) findViewById(R.id.loading);
        mAliPayGroup = (ViewGroup) findViewById(R.id.alipay_group);
        mWeChatGroup = (ViewGroup) findViewById(R.id.wechat_group);
        mPay = (Button) findViewById(R.id.start_pay);
        mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               doPay();
            }
        });
        setRadioEvent();
        if (mPayInfo != null)
            setPayInfo(mPayInfo);
        // Subscribes to the WeChat pay result event. EventBus rejects a second registration of the
        // same subscriber, which is why onStart checks before registering.
        EventBus.getDefault().register(this);

    }

    /**
     * Needs mPrice and mCountDownView from onCreate. An expired time of zero or less hides the
     * countdown. Otherwise the countdown gets expiredTime minus orderTime, in whatever units the
     * two share; for example, 5000 and 2000 give 3000.
     */
    public void setPayInfo(PayInfo payInfo){
        mPayInfo = payInfo;
        mPrice.setText("￥"+payInfo.getPrice());
        if (payInfo.getExpiredTime() <= 0){
            findViewById(R.id.txt_timedown).setVisibility(View.GONE);
            mCountDownView.setVisibility(View.GONE);
        }else {
            long expiredTime = payInfo.getExpiredTime();
            long orderTime = payInfo.getOrderTime();
            long remainingTime = expiredTime - orderTime;
            findViewById(R.id.txt_timedown).setVisibility(View.VISIBLE);
            mCountDownView.setVisibility(View.VISIBLE);
            mCountDownView.setRemainingTime(remainingTime);

        }
    }

    /**
     * Makes each whole row clickable. The listeners check one radio button and uncheck the other
     * themselves, and record the choice in selectRadioId.
     */
    private void setRadioEvent(){
        mAliPayGroup = (ViewGroup) findViewById(R.id.alipay_group);
        mWeChatGroup = (ViewGroup) findViewById(R.id.wechat_group);
        mAli = (RadioButton) findViewById(R.id.radio_ali);
        mWeChat = (RadioButton) findViewById(R.id.radio_wechat);
        mAliPayGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRadioId = R.id.radio_ali;
                mAli.setChecked(true);
                mWeChat.setChecked(false);
            }
        });

        mWeChatGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRadioId = R.id.radio_wechat;
                mAli.setChecked(false);
                mWeChat.setChecked(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
         switch (v.getId()){
            case R.id.go_back:
                dismiss();
                break;
             default:
                 break;
         }
    }



    private void showLoading(){
        mLoadingGroup.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        mLoadingGroup.setVisibility(View.GONE);
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        T.show(getContext(),msg,Toast.LENGTH_SHORT);
    }

    @Override
    public void onGetAnnualInfo(AnnualInfo annualInfo) {

    }

    @Override
    public void onGetAnnualStatusInfo(AnnualStatusInfo annualStatusInfo) {

    }

    @Override
    public void onFreePay() {

    }

    @Override
    public void onExemptionPay() {

    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void onGetMaturityDate(List<String> dateList) {

    }

    @Override
    public void onMaterialsSubmitSuccess() {

    }

    @Override
    public void onAnnualCheckReturn(AnnualCarOrderInfo orderInfoBean) {

    }

    @Override
    public void onGetWeChatSign(final AnnualPayResult<WeChatPayBean> signInfo) {
        mOrderCode = signInfo.getCode();
        hideLoading();
        PayUtils.WeChatPay(wxApi, signInfo.getPayInfo());
    }

    @Override
    public void onPassPay(String orderCode) {

    }

    @Override
    public void onGetAliSign(final AnnualPayResult<String> sign) {
        hideLoading();
        mOrderCode = sign.getCode();
        PayUtils.AliPay(mActivity, sign.getPayInfo(), new PayUtils.OnAliPayListener() {
            @Override
            public void onSuccess(String result) {
                mAliPayGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        if (mOnPayFinishListener != null){
                            mOnPayFinishListener.onSuccess(mOrderCode,mPayInfo.getBiz());
                        }
                    }
                });
            }

            @Override
            public void onFailed(String result) {
                mAliPayGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        onError("支付失败");
                        if (mOnPayFinishListener != null){
                            mOnPayFinishListener.onFailed(mOrderCode,mPayInfo.getBiz());
                        }
                    }
                });

            }

            @Override
            public void onCancel(String result) {
                mAliPayGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        onError("放弃支付");
                    }
                });

            }
        });
    }

    /**
     * Maps the chosen row to a pay type, 2 for Alipay and 1 for WeChat, matching the cases in
     * callPay; for example, tapping the WeChat row and then pay sets type 1. With nothing chosen
     * it only shows a prompt.
     */
    private void doPay(){
        switch (selectRadioId){
            case 0:
                T.show(getContext(),getContext().getString(R.string.txt_select_pay_way),Toast.LENGTH_SHORT);
                break;
            case R.id.radio_ali:
                mPayInfo.setPayType(2);
                callPay();
                break;
            case R.id.radio_wechat:
                mPayInfo.setPayType(1);
                callPay();
                break;
        }

    }

    /**
     * With no order code, prepost creates the order and the loading view stays until a callback
     * hides it. With an order code, the existing order is paid directly and mOrderCode is set to
     * that code.
     */
    private void callPay(){
        if (TextUtils.isEmpty(mPayInfo.getOrderCode())){
            showLoading();
            mPayPresenter.prepost(mPayInfo.getVid(),mPayInfo.getCouponId(),mPayInfo.getBiz(),mPayInfo.getPayType());
        }else {
            mOrderCode = mPayInfo.getOrderCode();
            switch (mPayInfo.getPayType()){
                case 1:
                    mNormalPayPresenter.weChatPay(mPayInfo.getOrderCode());
                    break;
                case 2:
                    mNormalPayPresenter.aliPay(mPayInfo.getOrderCode());
                    break;
            }
        }
    }

    /**
     * Runs on the main thread for each BaseResp posted while registered, but handles only pay
     * responses. Success dismisses and notifies, a general error reports failure, a user cancel
     * only shows a toast, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResp resp) {
          if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
              switch (resp.errCode) {
                  // 0		成功
                  case BaseResp.ErrCode.ERR_OK:
                      dismiss();
                      if (mOnPayFinishListener != null){
                          mOnPayFinishListener.onSuccess(mOrderCode,mPayInfo.getBiz());
                      }
                      break;
                  // -1	错误
                  // -1	可能支付失败原因是签名错误
                  // 支付失败
                  case BaseResp.ErrCode.ERR_COMM:
                      onError("签名错误");
                      if (mOnPayFinishListener != null){
                          mOnPayFinishListener.onFailed(mOrderCode,mPayInfo.getBiz());
                      }
                      break;
                  // -2	用户取消
                  // 支付已取消
                  case BaseResp.ErrCode.ERR_USER_CANCEL:
                      onError("支付已取消");
                      break;
                  default:
                      break;
              }

          }

    }

    public interface OnPayFinishListener{
        void onSuccess(String orderCode,String biz);
        void onFailed(String orderCode,String biz);
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns notifications off.
     */
    public void setOnPayFinishListener(OnPayFinishListener listener){
        mOnPayFinishListener = listener;
    }

    /**
     * Same Alipay flow as onGetAliSign; mOrderCode was set in callPay.
     */
    @Override
    public void OnAliSignSuccess(String signInfo) {
        PayUtils.AliPay(mActivity, signInfo, new PayUtils.OnAliPayListener() {
            @Override
            public void onSuccess(String result) {
                mAliPayGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        if (mOnPayFinishListener != null){
                            mOnPayFinishListener.onSuccess(mOrderCode,mPayInfo.getBiz());
                        }
                    }
                });
            }

            @Override
            public void onFailed(String result) {
                mAliPayGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        onError("支付失败");
                        if (mOnPayFinishListener != null){
                            mOnPayFinishListener.onFailed(mOrderCode,mPayInfo.getBiz());
                        }
                    }
                });

            }

            @Override
            public void onCancel(String result) {
                mAliPayGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        onError("放弃支付");
                    }
                });

            }
        });
    }

    @Override
    public void OnSignFiled(String errorMsg, String errorCode) {

    }

    @Override
    public void OnWeChatSignSuccess(WeChatPayBean payBean) {
       hideLoading();
        PayUtils.WeChatPay(wxApi, payBean);
    }

    @Override
    public void onGetPayResult() {

    }

    @Override
    public void onOffLinePaySuccess() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Paired with the register in onCreate and onStart.
     */
    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Data holder for one payment. orderCode decides in callPay whether a new order is created,
     * expiredTime and orderTime drive the countdown, and doPay writes payType.
     */
    public static class PayInfo{
        private long vid;
        private String couponId;
        private String biz;
        private String orderCode;
        private int payType;
        private String price;
        /**
         * 过期时间
         */
        private long expiredTime;
        /**
         * 下单时间
         */
        private long orderTime;

        public long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(long orderTime) {
            this.orderTime = orderTime;
        }

        public long getVid() {
            return vid;
        }

        public void setVid(long vid) {
            this.vid = vid;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getBiz() {
            return biz;
        }

        public void setBiz(String biz) {
            this.biz = biz;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
        }
    }
}
