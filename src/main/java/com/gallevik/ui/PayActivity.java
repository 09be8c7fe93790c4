/*
 * Lets a signed-in user buy a SIM data package by picking one of four amounts in a grid, picking a
 * payment method, and submitting. initData builds the MoneyInfo list from the parallel arrays
 * monsys and times, prefills the SIM number from the launching intent, and prepares the
 * mZFBPayUtil helper and the WeChat API. A grid tap stores the chosen item in moneyInfo. Pressing
 * pay_commit checks the selection, shows the waiting dialog and posts an order request through
 * getPay. Depending on type, the response then goes to mZFBPayUtil or becomes a WeChat PayReq.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.OrderNumbleInfo;
import com.gallevik.model.WXPayInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.LogUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.utils.ZFBPayUtil;
import com.gallevik.view.ClearEditText;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity {

    private ZFBPayUtil mZFBPayUtil;

    @Bind(R.id.get_back)
    LinearLayout mGetBack;
    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.sim_num)
    ClearEditText mSimNum;
    @Bind(R.id.zf_type_rg)
    RadioGroup mZfTypeRg;
    @Bind(R.id.pay_commit)
    Button mPayCommit;
    @Bind(R.id.top_commit)
    Button mTopCommit;
    @Bind(R.id.pay_money_gv)
    GridView mPayMoneyGv;

    //微信
    private static IWXAPI api;
    /**
     * Computed once in initData; true when the installed client's supported API level reaches the
     * SDK's pay minimum.
     */
    private boolean isPaySupported;

    /**
     * Parallel arrays: index i gives item i's amount and package name, and i itself becomes the
     * item id. times must be at least as long as monsys, because the loop indexes it by monsys's
     * range.
     */
    String monsys[] = new String[]{"100", "180", "250", "320"};
    String times[] = new String[]{"三个月流量包", "六个月流量包", "九个月流量包", "一年流量包"};
    List<MoneyInfo> mlist;
    /**
     * Currently selected package; it stays null until a grid cell is tapped, and pay_commit
     * refuses to pay while it is null.
     */
    MoneyInfo moneyInfo;
    /**
     * Set to true once any of the three payment radio buttons is checked; only the WeChat branch
     * reads it.
     */
    private boolean ischeck;
    private WaitingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay);
        // Binding has to precede initData, which uses the bound views.
        ButterKnife.bind(this);
        initData();
    }
    private void initData() {
        dialog=new WaitingDialog(this);
        //支付宝支付
        mZFBPayUtil = new ZFBPayUtil(this);
        //微信支付
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        isPaySupported = api.getWXAppSupportAPI() >= com.tencent.mm.sdk.constants.Build.PAY_SUPPORTED_SDK_INT;
        mlist = new ArrayList<>();
        // For example, i = 1 yields id "1", money "180" and the six-month package name.
        for (int i = 0; i < monsys.length; i++) {
            MoneyInfo info = new MoneyInfo();
            info.setId(i + "");
            info.setMoney(monsys[i]);
            info.setTime(times[i]);
            mlist.add(info);
        }
        mTopTitle.setText("流量充值");
        // The SIM field is prefilled only when the intent carries a "datas" extra, and the cursor
        // is then placed after its last character.
        if (this.getIntent().getStringExtra("datas") != null) {
            mSimNum.setText(getIntent().getStringExtra("datas"));
            mSimNum.setSelection(getIntent().getStringExtra("datas").length());
        }
        mPayMoneyGv.setAdapter(new GvAdapter(mlist));
        mZfTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_zfb:
                        ischeck=true;
                        break;
                    case R.id.rb_wx:
                        ischeck=true;
                        break;
                    case R.id.rb_yl:
                        ischeck=true;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.get_back, R.id.pay_commit})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.pay_commit:
                if (moneyInfo != null) {
                    // When no radio button is checked, the id is -1, no case matches and nothing
                    // happens.
                    switch (mZfTypeRg.getCheckedRadioButtonId()) {
                        case R.id.rb_zfb:
                            dialog.showInfo("正在跳转支付宝");
                            // The logged-in user's sid is sent, and type 1 selects the mZFBPayUtil
                            // branch in onSuccess.
                            getPay(API.dalipayAPI, moneyInfo, mSimNum.getText().toString(), CheHHApplication.getInstance().getLoginUser().getData().getSid(), 1);
                            break;
                        case R.id.rb_wx:
                            // WeChat payment needs both a client that supports pay and a checked
                            // payment option.
                            if (isPaySupported) {
                                if(ischeck){
                                    dialog.showInfo("正在跳转微信");
                                    getPay(API.dwxpayAPI, moneyInfo, mSimNum.getText().toString(), CheHHApplication.getInstance().getLoginUser().getData().getSid(), 2);
                                }else{
                                    ToastUtils.show("请选择支付方式",3);
                                }

                            } else {
                                ToastUtils.show("请安装微信客户端", 3);
                            }
                            break;
                        // The third option only shows a toast and sends no request.
                        case R.id.rb_yl:
                            ToastUtils.show("银联支付暂未开通", 3);
                            break;
                    }

                } else {
                    ToastUtils.show("请选择充值金额", 3);
                }
                break;
        }
    }

    /**
     * 支付接口
     */
    public void getPay(String pay_url, final MoneyInfo moneyInfo, String sin_num, String uid, final int type) {
        // The request carries the amount under jfje, the SIM number under sim, the uid argument
        // under sid and the item index string under jfzl.
        RequestMap pay_map = new RequestMap();
        pay_map.put("jfje", moneyInfo.getMoney());
        pay_map.put("sim", sin_num);
        pay_map.put("sid", uid);
        pay_map.put("jfzl", moneyInfo.getId());
        HttpUtils.doPost(pay_url, pay_map, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // type is 1 or 2 from setOnClicks; any other value matches no case, so the dialog
                // would stay showing.
                switch (type) {
                    case 1:
                        dialog.dismiss();
                        OrderNumbleInfo info = new Gson().fromJson(response, OrderNumbleInfo.class);
                        // Payment starts only for code 1 with data present. The package name is
                        // passed twice, followed by the amount and the server-issued trade number
                        // and notify URL.
                        if (info != null && info.getCode() == 1 && info.getData() != null) {
                            mZFBPayUtil.pay(moneyInfo.getTime(), moneyInfo.getTime(), moneyInfo.getMoney(), info.getData().getOut_trade_no(), info.getData().getNotify_url());
                        }
                        break;
                    case 2:
                        dialog.dismiss();
                        // An empty or null body is only logged, and no payment is attempted.
                        if (response!=null&&response.length()>0) {

                            WXPayInfo wxPayInfo = new Gson().fromJson(response, WXPayInfo.class);
                            if (wxPayInfo != null && wxPayInfo.getCode() == 1) {
                                // The PayReq is filled field by field from the server's data,
                                // including its sign, and then sent to the WeChat client through
                                // the static api.
                                PayReq req = new PayReq();
                                req.appId = wxPayInfo.getData().getAppid();
                                req.partnerId = wxPayInfo.getData().getPartnerid();
                                req.prepayId = wxPayInfo.getData().getPrepayid();
                                req.nonceStr = wxPayInfo.getData().getNoncestr();
                                req.timeStamp = wxPayInfo.getData().getTimestamp();
                                req.packageValue = wxPayInfo.getData().getPackageX();
                                req.sign = wxPayInfo.getData().getSign();
                                req.extData = "app data"; // optional
                                LogUtils.D("正常调起支付");
                                api.sendReq(req);

                            } else {
                                LogUtils.D("PAY_GET", "返回错误");
                            }
                        }else{
                            LogUtils.D("PAY_GET","服务器请求错误");
                        }
                        break;
                }

            }

            @Override
            public void onError(String errorMsg) {
                dialog.dismiss();
                ToastUtils.show("网络请求失败", 3);
            }
        }, false);

    }

    @OnItemClick(R.id.pay_money_gv)
    void setOnItemClicks(int pos) {
        // pos indexes mlist directly; tapping pos 2, for example, toasts "250" and selects the
        // nine-month package.
        ToastUtils.show(mlist.get(pos).getMoney(), 3);
        moneyInfo = mlist.get(pos);
    }

    /**
     * Renders each MoneyInfo as a grid cell showing its amount and package name; the cell count
     * follows the list size.
     */
    class GvAdapter extends BaseAdapter {
        List<MoneyInfo> mMoneyInfoList;
        /**
         * Holds the position set by setSeclection, with -1 meaning none.
         */
        private int clickTemp = -1;

        public GvAdapter(List<MoneyInfo> moneyInfoList) {
            this.mMoneyInfoList = moneyInfoList;
        }

        public void setSeclection(int position) {
            clickTemp = position;
        }

        @Override
        public int getCount() {
            return mMoneyInfoList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new cell is inflated and tagged with a fresh holder only when no recycled view is
            // offered; otherwise the holder stored in the tag is reused.
            if (view == null) {
                view = LayoutInflater.from(PayActivity.this).inflate(R.layout.pay_money_gv, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Text is set on every call, so a recycled cell never keeps the values of the item it
            // showed before.
            holder.mPayMoney.setText(mMoneyInfoList.get(i).getMoney());
            holder.mPayTime.setText(mMoneyInfoList.get(i).getTime());

            return view;
        }

        /**
         * Caches a cell's two text views, which ButterKnife fills in the constructor.
         */
        class ViewHolder {
            @Bind(R.id.pay_money)
            TextView mPayMoney;
            @Bind(R.id.pay_time)
            TextView mPayTime;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Plain holder for one package's id, amount and name, all kept as strings.
     */
    class MoneyInfo {
        String id;
        String money;
        String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
