/*
 * Screen for asking for a return or exchange of an ordered item, built on the same layout as
 * GoodComfirmActivity. onCreate inflates the layout, binds the views and calls initData, which
 * shows the item from the "datas" extra along with its unit price, quantity and total. Tapping the
 * confirm view posts the order and goods IDs, the feedback text and status "3" to the same
 * receive-goods API. The result is reported with a toast and the screen stays open. No waiting
 * dialog is shown while the request runs.
 */
package com.gallevik.ui;

import java.math.BigDecimal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gallevik.app.R;
import com.gallevik.model.GoodsInfo;
import com.gallevik.model.ResonseInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

/**
 * Implementing View.OnClickListener only makes onClick an override; clicks still reach it through
 * the listeners set by the generated binder.
 */
public class GoodTuihuoActivit extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_shopname)
    TextView tvShopname;
    @Bind(R.id.tv_aprice)
    TextView tvAprice;
    @Bind(R.id.ll_shopname)
    RelativeLayout llShopname;
    @Bind(R.id.tv_gname)
    TextView tvGname;
    @Bind(R.id.tv_price_count)
    TextView tvPriceCount;
    @Bind(R.id.bt_confirm)
    LinearLayout btConfirm;
    /**
     * initData reads this without a null check, so the screen has to be started with a GoodsInfo
     * in the "datas" extra.
     */
    private GoodsInfo good;
    /**
     * Bound as a plain TextView here, while the confirm screen binds the same ID as a
     * ClearEditText; the text is sent as fkxx either way.
     */
    @Bind(R.id.tv_fkxx)
    TextView tvFkxx;
    @Bind(R.id.top_commit)
    Button topCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuihuo);
        ButterKnife.bind(this);
        initData();

    }

    public void initData() {
        // Only the top title is set. The content title and hint views in the shared layout are not
        // bound here and keep their layout text.
        topTitle.setText("退换货");
        good = getIntent().getParcelableExtra("datas");
        // The image address is a fixed host prefix with the item's file path appended.
        Glide.with(this)
                .load("http://media.example" + good.getFilepath())
                .fitCenter()
                .into(ivImg);
        tvShopname.setText(good.getShopname());
        // Shows the title followed by the spbzxx value in brackets, the same format as the confirm
        // screen.
        tvGname.setText(good.getTitle() + "(" + good.getSpbzxx() + ")");
        tvPriceCount.setText("单价：" + good.getDj() + "   数量" + good.getNum());
        // Same total as GoodComfirmActivity: dj "12.5" and num "2" show "￥25.00". Both values must
        // parse as numbers.
        tvAprice.setText("￥" + BigDecimal.valueOf(Double.parseDouble(good.getDj())).multiply(BigDecimal.valueOf(Double.parseDouble(good.getNum())))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }


    @Override
    @OnClick({R.id.bt_confirm, R.id.get_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // A new parameter map is built on each tap, so the feedback text sent is whatever
                // is in the field at that moment.
                RequestMap parmes = new RequestMap();
                parmes.put("oid", good.getOid());
                parmes.put("gid", good.getGid());
                parmes.put("fkxx", tvFkxx.getText().toString());
                // Status "3" is the only parameter that differs from the confirm screen's request,
                // which sends "2" to the same endpoint.
                parmes.put("status", "3");
                HttpUtils.doPost(API.recievegoodsAPI, parmes, new RequestListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String response) {

                        ResonseInfo resonseInfo = new Gson().fromJson(response, ResonseInfo.class);
                        // On code 1 only a toast appears and the screen stays open. Other codes
                        // show a failure toast.
                        if (resonseInfo.getCode() == 1) {
                            Toast.makeText(GoodTuihuoActivit.this, "成功申请退换货", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(GoodTuihuoActivit.this, "申请退换货失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Error text goes to standard output and a failure toast is shown.
                        System.out.println(errorMsg + "========");
                        Toast.makeText(GoodTuihuoActivit.this, "申请退换货失败", Toast.LENGTH_LONG).show();
                    }
                }, true);
                // Nothing blocks further taps while a request is pending, apart from the binder's
                // debouncing of taps that come in close together.
                break;


            // Back closes the screen whether or not a request is still pending.
            case R.id.get_back:
                finish();
                break;
        }

    }


}
