/*
 * Screen for confirming that an ordered item has arrived and sending feedback on it. onCreate
 * inflates the layout, binds the views and calls initData, which creates the waiting dialog, sets
 * fixed texts and fills the item details from the GoodsInfo passed in the "datas" extra. Tapping
 * the confirm view posts the order and goods IDs, the feedback text and status "2" to the
 * receive-goods API. On response code 1 a toast appears and the screen closes. The fields good and
 * mDialog are set in initData and read in the click path, so initData has to run before any click.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gallevik.app.R;
import com.gallevik.model.GoodsInfo;
import com.gallevik.model.ResonseInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

public class GoodComfirmActivity extends BaseActivity {

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_commit)
    Button topCommit;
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
    /**
     * A ClearEditText here, unlike the TextView bound to the same ID in GoodTuihuoActivit; its
     * current text is sent as the fkxx parameter.
     */
    @Bind(R.id.tv_fkxx)
    ClearEditText tvFkxx;
    /**
     * A LinearLayout that acts as the confirm button; its clicks arrive in onClick through the
     * generated binder.
     */
    @Bind(R.id.bt_confirm)
    LinearLayout btConfirm;
    @Bind(R.id.tv_contenttitle)
    TextView tvContenttitle;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    /**
     * Stays null when the "datas" extra is absent. In that case no details are shown and
     * ConfirmTheGoods returns at once.
     */
    private GoodsInfo good;
    /**
     * Shown before the request is sent and dismissed in both the success and the error callback.
     */
    private WaitingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with GoodTuihuoActivit. Binding has to follow setContentView, or
        // the required-view lookups find nothing.
        setContentView(R.layout.activity_tuihuo);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // Created before anything else in initData so that ConfirmTheGoods can always show it.
        mDialog = new WaitingDialog(GoodComfirmActivity.this);
        topTitle.setText("确认收货");
        tvContenttitle.setText("商品反馈");
        tvHint.setText("感谢您的反馈，请检查货物后在提交");
        good = getIntent().getParcelableExtra("datas");
        if (good != null) {
            // The image address is a fixed host prefix with the item's file path appended.
            Glide.with(this)
                    .load("http://media.example" + good.getFilepath())
                    .fitCenter()
                    .into(ivImg);
            tvShopname.setText(good.getShopname());
            // Shows the title followed by the spbzxx value in brackets.
            tvGname.setText(good.getTitle() + "(" + good.getSpbzxx() + ")");
            tvPriceCount.setText("单价：" + good.getDj() + "   数量" + good.getNum());
            // dj and num must both parse as numbers. For example, dj "12.5" and num "2" show
            // "￥25.00", because the product is computed in decimal and rounded to two places.
            tvAprice.setText("￥" + BigDecimal.valueOf(Double.parseDouble(good.getDj()))
                    .multiply(BigDecimal.valueOf(Double.parseDouble(good.getNum())))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }

    }


    /**
     * Any other view ID falls through the switch without effect.
     */
    @OnClick({R.id.bt_confirm, R.id.get_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                ConfirmTheGoods(good);
                break;


            case R.id.get_back:
                finish();
                break;
        }
    }

    /**
     * The null check comes before the dialog is shown, so a missing item never leaves a dialog on
     * screen.
     */
    private void ConfirmTheGoods(GoodsInfo goods) {
        if (goods == null) {
            return;
        }
        mDialog.showInfo("正在提交....");
        RequestMap parmes = new RequestMap();
        parmes.put("oid", goods.getOid());
        parmes.put("gid", goods.getGid());
        parmes.put("fkxx", tvFkxx.getText().toString());
        // Sends the same parameters to the same endpoint as GoodTuihuoActivit; only this status
        // value differs, "2" here and "3" there.
        parmes.put("status", "2");
        HttpUtils.doPost(API.recievegoodsAPI, parmes, new RequestListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {

                ResonseInfo resonseInfo = new Gson().fromJson(response, ResonseInfo.class);
                mDialog.dismiss();
                // Only code 1 closes the screen. Any other code just dismisses the dialog with no
                // message and leaves the form open for another try.
                if (resonseInfo.getCode() == 1) {
                    ToastUtils.show("已确认收货",3);
                    finish();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On failure the dialog is dismissed and the screen stays open, so the user can
                // tap confirm again.
                mDialog.dismiss();
            }
        }, true);

    }
}
