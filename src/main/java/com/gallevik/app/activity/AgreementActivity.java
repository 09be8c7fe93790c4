/*
 * Shows the user agreement by loading a bundled HTML page from the app's assets into a WebView
 * with JavaScript enabled; the title and layout come from the BaseActivity overrides.
 */
package com.gallevik.app.activity;

import android.webkit.WebView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;

public class AgreementActivity extends BaseActivity {

    private WebView mWeb;

    @Override
    public int setTitleText() {
        return R.string.txt_gallevik_agreement;
    }

    @Override
    public int initContent() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView() {
        mWeb = (WebView) findViewById(R.id.web_view);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.loadUrl("file:///android_asset/chehahaxieyi.html");
    }
}
