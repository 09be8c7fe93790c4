/*
 * Shows the web page whose URL arrives in the intent, with JavaScript on, under the title resource
 * passed alongside it.
 */
package com.gallevik.app.activity;

import android.webkit.WebView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;

/**
 * intent: web_url (String), web_title (int, a string resource id)
 */
public class WebActivity extends BaseActivity {

    private WebView mWeb;

    @Override
    public int setTitleText() {
        // Falls back to 0 when the intent carries no web_title extra.
        return getIntent().getIntExtra("web_title", 0);
    }

    @Override
    public int initContent() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        mWeb = (WebView) findViewById(R.id.web_view);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
