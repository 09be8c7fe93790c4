/*
 * Pays for a service order: the service arrives as the 'datas' parcel, its amount and name are
 * shown, and the user picks Alipay, WeChat or UnionPay in a radio group. Pressing pay asks the
 * server for an order through getOrderNumber, whose type argument decides how the reply is read: 1
 * hands the order fields to ZFBPayUtil.pay, 2 builds a WeChat PayReq and sends it through the
 * IWXAPI created in initData. The waiting dialog is shown before the request and dismissed in both
 * success branches and on error.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.R;
import com.gallevik.model.AllServiceInfo;
import com.gallevik.model.OrderNumbleInfo;
import com.gallevik.model.ResonseInfo;
import com.gallevik.model.WXPayInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.LogUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.utils.ZFBPayUtil;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 订单支付页面
 *
 */
public class AllPayActivity extends BaseActivity {
    //微信支付
    private IWXAPI api;
    @Bind(R.id.get_back)
    LinearLayout mGetBack;
    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.all_pay_money)
    TextView mAllPayMoney;
    @Bind(R.id.all_pay_content)
    TextView mAllPayContent;
    @Bind(R.id.zf_type_rg)
    RadioGroup mZfTypeRg;
    @Bind(R.id.pay_commit)
    Button mPayCommit;
    //获取的服务实体类
    private AllServiceInfo.DataEntity mMDataEntity;
    /**
     * Set true by the radio listener once any of the three options is checked and never set false;
     * only the WeChat branch reads it.
     */
    private boolean ischeck;
    private ZFBPayUtil mZfbPayUtil;
    //微信是否支持支付
    private boolean isPaySupported;

    /**
     * Shown with a message before an order request and dismissed by getOrderNumber's callbacks.
     */
    private WaitingDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allpay);
        ButterKnife.bind(this);
        // initData runs before the extra is read, so the dialog, payment helpers and radio
        // listener exist even when no 'datas' parcel was passed.
        initData();
        if (getIntent().getParcelableExtra("datas") != null) {
            mMDataEntity = getIntent().getParcelableExtra("datas");
            // getZzbj supplies both the displayed amount and, on payment, the fkje sent to the
            // server; getLxmc is only displayed.
            mAllPayMoney.setText(mMDataEntity.getZzbj());
            mAllPayContent.setText(mMDataEntity.getLxmc());
            System.out.println(mMDataEntity.toString());
        }
    }

    private void initData() {
        dialog = new WaitingDialog(this);
        //微信支付 APPID在微信开放平台注册
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        //微信客户端支持支付的最低版本
        isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        mTopTitle.setText("支付");
        //实例化 支付宝支付的 类
        mZfbPayUtil = new ZFBPayUtil(this);

        // Every listed option sets the same flag, so the listener records only that a choice was
        // made, not which one; the pay handler reads the checked id itself.
        mZfTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_zfb:
                        ischeck = true;
                        break;
                    case R.id.rb_wx:
                        ischeck = true;
                        break;
                    case R.id.rb_yl:
                        ischeck = true;
                        break;
                }
            }
        });


    }

    @OnClick(value = {R.id.pay_commit, R.id.get_back})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.pay_commit:
                // getCheckedRadioButtonId returns -1 when nothing is checked, which matches no
                // case, so pressing pay then does nothing.
                switch (mZfTypeRg.getCheckedRadioButtonId()) {
                    case R.id.rb_zfb:
                        dialog.showInfo("正在跳转支付宝");
                        // The order id is turned into a string by concatenation with ""; type 1
                        // selects the Alipay reading of the reply.
                        getOrderNumber(API.valipayAPI, mMDataEntity.getId() + "", mMDataEntity.getLx(),
                                mMDataEntity.getZzbj(), 1);
                        break;
                    case R.id.rb_wx:
                        // WeChat needs both the client support check from initData and a
                        // selection; each failure shows its own toast, and the dialog appears only
                        // once both pass.
                        if (isPaySupported) {
                            if (ischeck) {
                                dialog.showInfo("正在跳转微信");
                                getOrderNumber(API.vwxpayPAI, mMDataEntity.getId() + "",
                                        mMDataEntity.getLx(), mMDataEntity.getZzbj(), 2);
                            } else {
                                ToastUtils.show("请选择支付方式", 3);
                            }
                        } else {
                            ToastUtils.show("请安装微信客户端", 3);
                        }
                        break;
                    case R.id.rb_yl:
                        ToastUtils.show("银联支付暂未开通", 3);
                        break;
                }
                break;
            case R.id.get_back:
                finish();
                break;
        }
    }


    /**
     * type  1表示支付宝  2 表示微信
     */
    private void getOrderNumber(String url, String fwid, String lx, String fkje, final int type) {
        // Posts service id, order type and amount to the given url; type is final so the callback
        // can pick the payment path from it.
        RequestMap map = new RequestMap();
        map.put("fwid", fwid);
        map.put("lx", lx);
        map.put("fkje", fkje);
        HttpUtils.doPost(url, map, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                switch (type) {
                    case 1:
                        dialog.dismiss();
                        // The dialog is dismissed before parsing, so it closes even when the order
                        // turns out unusable.
                        OrderNumbleInfo info = new Gson().fromJson(response, OrderNumbleInfo.class);
                        // A second request to API.getCarid goes out without parameters; its reply
                        // is only parsed and printed, and the Alipay call below does not wait for
                        // it.
                        HttpUtils.doPost(API.getCarid, null, new RequestListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String response) {
                                ResonseInfo info = new Gson().fromJson(response, ResonseInfo.class);
                                System.out.println(info.toString());
                            }

                            @Override
                            public void onError(String errorMsg) {

                            }
                        }, true);
                        // Payment starts only when the reply parses, its code is 1 and data is
                        // present; otherwise nothing more happens and no message is shown.
                        if (info != null && info.getCode()==1) {
                            if (info.getData()!= null) {
                                mZfbPayUtil.pay(info.getData().getSubject(),
                                        info.getData().getBody(),
                                        info.getData().getTotal_fee(),
                                        info.getData().getOut_trade_no(),
                                        info.getData().getNotify_url());
                            }
                        }
                        break;
                    case 2:
                        dialog.dismiss();
                        // A null or empty body and a reply whose code isn't 1 are only logged; a
                        // reply with code 1 fills a PayReq field by field from its data and passes
                        // it to api.sendReq.
                        if (response != null && response.length() > 0) {
                            WXPayInfo wxPayInfo = new Gson().fromJson(response, WXPayInfo.class);
                            if (wxPayInfo != null && wxPayInfo.getCode() == 1) {
                                PayReq req = new PayReq();
                                req.appId = wxPayInfo.getData().getAppid();
                                req.partnerId = wxPayInfo.getData().getPartnerid();
                                req.prepayId = wxPayInfo.getData().getPrepayid();
                                req.nonceStr = wxPayInfo.getData().getNoncestr();
                                req.timeStamp = wxPayInfo.getData().getTimestamp();
                                req.packageValue = wxPayInfo.getData().getPackageX();
                                req.sign = wxPayInfo.getData().getSign();
                                req.extData = "app data";
                                LogUtils.D("正常调起支付");
                                api.sendReq(req);
                            } else {
                                LogUtils.D("PAY_GET", "返回错误");

                            }
                        } else {
                            LogUtils.D("PAY_GET", "服务器请求错误");
                        }
                        break;
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A request failure closes the waiting dialog and asks the user to retry; the pay
                // button stays available for that.
                dialog.dismiss();
                ToastUtils.show("支付请求失败，请重试", 3);
            }
        }, true);
    }
}
