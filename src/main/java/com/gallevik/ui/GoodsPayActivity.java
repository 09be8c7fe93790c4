/*
 * Shows a checkout screen for the goods passed in the intent, totals their price plus the freight
 * shown on screen, and lets the user pick a delivery address and a payment method. It then asks
 * the server for an order and hands the reply to Alipay or WeChat Pay. initData builds one row per
 * GoodsInfo through setMoudle, which accumulates allprice, mAllmoney and the orders id list.
 * getAddresslist and onActivityResult fill the address, name and phone fields that onClick
 * requires before paying. The two order requests post the same fields and differ in endpoint and
 * in how the reply starts payment.
 */
package com.gallevik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gallevik.app.R;
import com.gallevik.model.AddressInfo;
import com.gallevik.model.BaseBean;
import com.gallevik.model.GoodsInfo;
import com.gallevik.model.OrderNumbleInfo;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品支付页面
 **/
public class GoodsPayActivity extends BaseActivity {

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_commit)
    Button topCommit;
    @Bind(R.id.tv_adrres)
    TextView tvAdrres;
    @Bind(R.id.tv_yunfei)
    TextView tvYunfei;
    @Bind(R.id.allpay)
    TextView allpay;
    @Bind(R.id.tv_confirm_allprice)
    TextView tvConfirmAllprice;
    @Bind(R.id.ll_list)
    LinearLayout llList;
    private Parcelable[] lists;
    /**
     * Running sum of goods without freight: each setMoudle call adds unit price times quantity and
     * nothing resets it. It is sent as sjzf.
     */
    private double allprice;
    private WaitingDialog dialog;
    @Bind(R.id.tv_name_cellphone)
    TextView tvNameCellphone;
    private String address;
    private String cellphone;
    private String recivename;
    /**
     * Id of each goods row in display order, taken from getId or, when that is null, from getGid.
     */
    private List<String> orders;
    private ZFBPayUtil mZFBPayUtil;
    /**
     * Total including freight, formatted to two decimals; used as the amount in the Alipay call.
     */
    private String mAllmoney;
    @Bind(R.id.zf_type_rg)
    RadioGroup mZfTypeRg;
    /**
     * Becomes true on the first change of the payment radio group and never returns to false; only
     * the WeChat branch of onClick reads it.
     */
    boolean ischeck = false;


    /**
     * 微信支付接口
     */
    private IWXAPI api;
    /**
     * 判断是否支持微信
     */
    private boolean isPaySupported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_pay);
        // Binding must come before initData, which writes to topTitle, tvYunfei and other bound
        // views.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        dialog = new WaitingDialog(this);
        mZFBPayUtil = new ZFBPayUtil(this);
        // The reply arrives asynchronously; if a default address exists, it replaces whatever
        // address fields are set at that moment, including one already picked.
        getAddresslist();
        topTitle.setText("支付");
        orders = new ArrayList<>();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Compares the installed WeChat API level with a fixed minimum; below it, the WeChat
        // branch of onClick only asks the user to install the client.
        isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        // Without the "datas" extra no rows are built, allprice stays 0 and orders stays empty,
        // yet confirm can still send an order request.
        if (getIntent().getParcelableArrayExtra("datas") != null) {
            lists = getIntent().getParcelableArrayExtra("datas");
            orders.clear();
            for (int i = 0; i < lists.length; i++) {
                // Null elements are skipped by the check below; any other Parcelable type in the
                // array throws ClassCastException on this cast.
                GoodsInfo carstoreInfo = (GoodsInfo) lists[i];
                if (carstoreInfo != null) {
                    setMoudle(carstoreInfo);
                }
            }
        }
        // All three buttons set the same flag, so ischeck records only that some choice was made,
        // not which one.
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

    /**
     * 加载布局
     *
     * @param baseBean 商品信息
     */
    private void setMoudle(BaseBean baseBean) {
        View view = getLayoutInflater().inflate(R.layout.paygoodslistitem, null);
        ImageView iv = (ImageView) view.findViewById(R.id.goods_img);
        TextView tvshopname = (TextView) view.findViewById(R.id.shop_name);
        TextView tvgname = (TextView) view.findViewById(R.id.goods_name);
        TextView price_count = (TextView) view.findViewById(R.id.goods_price);
        TextView goods_count = (TextView) view.findViewById(R.id.goods_count);
        GoodsInfo info = (GoodsInfo) baseBean;
        Glide.with(this).load("http://images.example" + info.getFilepath()).fitCenter().into(iv);
        tvshopname.setText(info.getShopname());
        tvgname.setText(info.getTitle() + "(" + info.getSpbzxx() + ")");
        price_count.setText("单价:" + info.getDj());
        goods_count.setText("数量:" + info.getNum());
        // Double.parseDouble throws NumberFormatException on a non-numeric dj or num and
        // NullPointerException on null.
        allprice = allprice + (Double.parseDouble(info.getDj()) * Double.parseDouble(info.getNum()));
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // Freight is read back from tvYunfei's text on every call, so that label must hold a plain
        // number. DecimalFormat rounds with its default half-even mode.
        mAllmoney = decimalFormat.format(allprice + Double.parseDouble(tvYunfei.getText().toString()));
        tvConfirmAllprice.setText("合计:   " + mAllmoney);
        allpay.setText(mAllmoney);
        if (info.getId() != null) {
            orders.add(info.getId());
        } else {
            orders.add(info.getGid());
        }
        llList.addView(view);
    }

    @OnClick({R.id.ll_address, R.id.bt_confirm, R.id.get_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                Bundle bundle = new Bundle();
                bundle.putBoolean("getAdd", true);
                Intent intent = new Intent(GoodsPayActivity.this, MyGoodAddressActivity.class);
                intent.putExtras(bundle);
                // The picker is started with request code 2, but onActivityResult matches on the
                // result code instead.
                startActivityForResult(intent, 2);
                break;
            case R.id.bt_confirm:
                // A missing address, name or phone stops payment before any request. These values
                // come from the default-address reply or from the picker.
                if (address == null || recivename == null || cellphone == null) {
                    ToastUtils.show("请选择收货地址", 3);
                    break;
                }
                // With no button checked the id is -1, which matches no case, so confirm does
                // nothing.
                switch (mZfTypeRg.getCheckedRadioButtonId()) {
                    case R.id.rb_zfb:
                        dialog.showInfo("正在跳转支付宝");
                        // sjzf is allprice in Java's double-to-string form (28.0 in the setMoudle
                        // example) and excludes freight, while orderzj is the formatted total from
                        // allpay ("33.00").
                        getOrderNumberAliPay(allprice + "", allpay.getText().toString(), address, recivename, cellphone, orders);
                        break;
                    case R.id.rb_wx:
                        if (isPaySupported) {
                            if (ischeck) {
                                dialog.showInfo("正在跳转微信");
                                getOrderNumberWxPay(allprice + "", allpay.getText().toString(), address, recivename, cellphone, orders);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker must finish with result code 2 and a "datas" AddressInfo.DataBean extra; any
        // other result code leaves the fields unchanged.
        switch (resultCode) {
            case 2:
                AddressInfo.DataBean addressInfo = data.getParcelableExtra("datas");
                address = addressInfo.getAddress();
                cellphone = addressInfo.getTelephone();
                recivename = addressInfo.getName();
                tvNameCellphone.setText(addressInfo.getName() + "      " + addressInfo.getTelephone());
                // The label shows district plus address, but only getAddress is kept for the order
                // request.
                tvAdrres.setText(addressInfo.getDistict() + addressInfo.getAddress());
                break;
        }
    }

    /**
     * 根据对应的参数请求返回地址数据(检查是否有默认地址)
     */
    public void getAddresslist() {
        // Looks for entries whose status is "1"; the loop does not stop, so when several match,
        // the last one wins. An empty list or no match leaves the fields unset, and confirm keeps
        // asking for an address.
        HttpUtils.doGet(API.goodadrressApi, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                AddressInfo addressInfo = new Gson().fromJson(response, AddressInfo.class);
                if (addressInfo.getData().size() > 0) {
                    for (int i = 0; i < addressInfo.getData().size(); i++) {
                        if (addressInfo.getData().get(i).getStatus().equals("1")) {
                            tvNameCellphone.setText(addressInfo.getData().get(i).getName() + "      " + addressInfo.getData().get(i).getTelephone());
                            tvAdrres.setText(addressInfo.getData().get(i).getDistict() + addressInfo.getData().get(i).getAddress());
                            address = addressInfo.getData().get(i).getAddress();
                            cellphone = addressInfo.getData().get(i).getTelephone();
                            recivename = addressInfo.getData().get(i).getName();
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        }, true);
    }

    /**
     * 支付宝支付的生成订单号
     *
     * @param sjzf         实际支付
     * @param orderzj      总价
     * @param address      收货地址
     * @param recievename  收件人
     * @param recievephone 收件人电话
     * @param spidspay     商品ID列表
     */
    public void getOrderNumberAliPay(String sjzf, String orderzj, String address, String recievename, String recievephone, List<String> spidspay) {
        RequestMap map = new RequestMap();
        map.put("sjzf", sjzf);
        map.put("orderzj", orderzj);
        map.put("address", address);
        map.put("recievename", recievename);
        map.put("recievephone", recievephone);
        // Each item id is put under the same key, spids_pay, once per id.
        for (int i = 0; i < spidspay.size(); i++) {
            map.put("spids_pay", spidspay.get(i));
        }
        HttpUtils.doPost(API.ordernumberAPI, map, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // The dialog is dismissed before parsing, so it closes on every reply, including
                // the error toast path.
                dialog.dismiss();
                OrderNumbleInfo orderNumbleInfo = new Gson().fromJson(response, OrderNumbleInfo.class);
                if (orderNumbleInfo == null) {
                    return;
                }
                // Code 1 with data starts Alipay using the server's subject, body, trade number
                // and notify URL. The amount passed is the locally formatted mAllmoney, not a
                // value from the reply.
                if (orderNumbleInfo.getCode() == 1 && orderNumbleInfo.getData() != null) {
                    mZFBPayUtil.pay(orderNumbleInfo.getData().getSubject(), orderNumbleInfo.getData().getBody(), mAllmoney,
                            orderNumbleInfo.getData().getOut_trade_no(), orderNumbleInfo.getData().getNotify_url());
                } else {
                    ToastUtils.show(orderNumbleInfo.getDesc(), 3);
                }
            }

            @Override
            public void onError(String errorMsg) {
                dialog.dismiss();
                ToastUtils.show("网络请求失败", 3);
            }
        }, true);
    }

    /**
     * 微信支付的生成订单并调起支付
     *
     * @param sjzf         实际支付
     * @param orderzj      总价
     * @param address      收货地址
     * @param recievename  收件人
     * @param recievephone 收件人电话
     * @param spidspay     商品ID列表
     */
    public void getOrderNumberWxPay(String sjzf, String orderzj, String address, String recievename, String recievephone, List<String> spidspay) {
        RequestMap map = new RequestMap();
        map.put("sjzf", sjzf);
        map.put("orderzj", orderzj);
        map.put("address", address);
        map.put("recievename", recievename);
        map.put("recievephone", recievephone);
        for (int i = 0; i < spidspay.size(); i++) {
            map.put("spids_pay", spidspay.get(i));
        }
        HttpUtils.doPost(API.wxgoodpayAPI, map, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                // Parse errors and a missing data block are caught and only logged; the user sees
                // no message.
                try {
                    WXPayInfo wxPayInfo = new Gson().fromJson(response, WXPayInfo.class);
                    if (response != null && response.length() > 0) {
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
                            // sendReq hands the signed request to the WeChat app; this class
                            // receives no payment result.
                            api.sendReq(req);
                        } else {
                            LogUtils.D("PAY_GET", "返回错误");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.E("PAY_GET", "异常：" + e.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        }, true);
    }

}
