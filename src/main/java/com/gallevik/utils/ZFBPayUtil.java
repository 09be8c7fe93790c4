package com.gallevik.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Alipay payment of an order the server has numbered: builds the signed order string and hands
 * it to the Alipay SDK's PayTask, then toasts the outcome.
 */
public class ZFBPayUtil {

    // 商户PID
    private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
    // 商户收款账号
    private static final String SELLER = "YOUR_ALIPAY_SELLER";
    // 商户私钥，pkcs8格式 (Base64)
    private static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE";

    private Activity activity;
    private Handler handler = new Handler(Looper.getMainLooper());

    public ZFBPayUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * price is the total in yuan, e.g. "0.01". PayTask blocks, so it runs on its own thread; the
     * result is shown on the main thread.
     */
    public void pay(String subject, String body, String price, String outTradeNo, String notifyUrl) {
        String orderInfo = getOrderInfo(subject, body, price, outTradeNo, notifyUrl);
        String sign = sign(orderInfo);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                final String result = alipay.pay(payInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showResult(result);
                    }
                });
            }
        }).start();
    }

    private String getOrderInfo(String subject, String body, String price, String outTradeNo, String notifyUrl) {
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";
        orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + body + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";
        orderInfo += "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }

    /**
     * SHA1withRSA over content with the merchant key, Base64. Empty when the key can't be used.
     */
    private String sign(String content) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * result looks like resultStatus={9000};memo={...};result={...}: 9000 is paid, 8000 still
     * being confirmed, anything else not paid.
     */
    private void showResult(String result) {
        String resultStatus = "";
        if (result != null) {
            for (String part : result.split(";")) {
                if (part.startsWith("resultStatus={")) {
                    resultStatus = part.substring("resultStatus={".length(), part.lastIndexOf("}"));
                }
            }
        }
        if ("9000".equals(resultStatus)) {
            ToastUtils.show("支付成功", 3);
        } else if ("8000".equals(resultStatus)) {
            ToastUtils.show("支付结果确认中", 3);
        } else {
            ToastUtils.show("支付失败", 3);
        }
    }
}
