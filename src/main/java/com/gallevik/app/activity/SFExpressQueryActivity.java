package com.gallevik.app.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;

/**
 * intent: express_code (String), express_type (String, "sto" or "sf").
 * Shows the waybill number and carrier and opens the carrier's own tracking page for it.
 */
public class SFExpressQueryActivity extends BaseActivity {

    private static final String URL_SF = "https://www.sf-express.com/chn/sc/waybill/waybill-detail/";
    private static final String URL_STO = "https://www.sto.cn/pc/service-page/waybill-query?billCode=";

    private TextView mExpressCode;
    private TextView mExpressName;
    private WebView mWeb;

    @Override
    public int setTitleText() {
        return R.string.txt_express_query;
    }

    @Override
    public int initContent() {
        return R.layout.activity_sf_express_query;
    }

    @Override
    public void initView() {
        String code = getIntent().getStringExtra("express_code");
        String type = getIntent().getStringExtra("express_type");

        mExpressCode = (TextView) findViewById(R.id.express_code);
        mExpressName = (TextView) findViewById(R.id.express_name);
        mWeb = (WebView) findViewById(R.id.web_view);
        mWeb.getSettings().setJavaScriptEnabled(true);

        mExpressCode.setText(code);
        // Any other type shows only the number and loads no page.
        if ("sto".equals(type)) {
            mExpressName.setText("申通快递");
            mWeb.loadUrl(URL_STO + code);
        } else if ("sf".equals(type)) {
            mExpressName.setText("顺丰快递");
            mWeb.loadUrl(URL_SF + code);
        }
    }
}
