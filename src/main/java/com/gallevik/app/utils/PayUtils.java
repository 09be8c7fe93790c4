/*
 * Starts in-app payments through the WeChat and Alipay SDKs. WeChatPay copies the fields of a
 * WeChatPayBean into a PayReq and hands it to the given IWXAPI, printing the argument check and
 * the send result instead of returning them. AliPay runs the blocking Alipay PayTask on a new
 * thread, wraps the returned map in PayResult and maps its status string to one of three
 * OnAliPayListener callbacks.
 */
package com.gallevik.app.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.gallevik.app.bean.WeChatPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

public class PayUtils {
    public static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";

    public static final String OFFICAL_WECHAT_APPID = "YOUR_OFFICIAL_WECHAT_APP_ID";

    // debug & release
    public static final String APP_SIGNATURE_DEBUG = "YOUR_APP_SIGNATURE_DEBUG";
    public static final String APP_SIGNATURE = "YOUR_APP_SIGNATURE";

    public static final int SDK_PAY_FLAG = 0x1;

    public static final int PAY_STATE_FAILED = -1;
    public static final int PAY_STATE_SUCCESS = 0;

    public enum PAY_TYPE{
        ALI,
        WECHAT,
        UNION
    }

    public static void WeChatPay(IWXAPI msgApi, WeChatPayBean wechat) {
        PayReq request = new PayReq();

        request.appId = wechat.getAppid();
        request.partnerId = wechat.getPartnerid();
        request.prepayId = wechat.getPrepayid();
        // Fixed literal rather than a bean field; the WeChat app-payment request expects this
        // package value.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wechat.getNoncestr();
        request.timeStamp = wechat.getTimestamp();
        request.sign = wechat.getSign();
       
        // The check result is only printed; the request below is sent whether or not it passed.
        boolean checkArgs = request.checkArgs();
        System.out.println(checkArgs);

        boolean send = msgApi.sendReq(request);
        System.out.println("WeChat支付===========" + send);
    }

    /**
     * Callbacks run on the worker thread that AliPay starts, so a listener that touches views must
     * switch to the UI thread itself.
     */
    public interface OnAliPayListener {
        void onSuccess(String resultMsg);
        void onCancel(String resultMsg);
        void onFailed(String resultMsg);
    }

    public static void AliPay(final Activity activity, final String orderInfo, final OnAliPayListener aliPayListener) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment UI returns, which is why this runs off the
                // calling thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                PayResult payResult = new PayResult(result);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if(aliPayListener != null){
                    // Status 9000 goes to onSuccess, 6001 to onCancel, and any other value,
                    // including null, to onFailed; nothing is called when the listener is null.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        aliPayListener.onSuccess(resultInfo);

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            aliPayListener.onCancel(resultInfo);
                        }else{
                            // When the result text is empty, a non-empty memo becomes the failure
                            // message; otherwise the empty result is passed on as is.
                            if(TextUtils.isEmpty(resultInfo)){
                                if(!TextUtils.isEmpty(payResult.getMemo())){
                                    resultInfo = payResult.getMemo();
                                }
                            }
                            aliPayListener.onFailed(resultInfo);
                        }
                    }
                }
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);

        // AliPay returns as soon as the thread starts; the outcome arrives only through the
        // listener.
        payThread.start();
    }
}
