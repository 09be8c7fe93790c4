/*
 * Shows the privacy statement layout as a static screen with nothing to set up in initView.
 */
package com.gallevik.app.activity;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;

public class PrivacyStatementActivity extends BaseActivity {

    @Override
    public int initContent() {
        return R.layout.activity_privacy_statement;
    }

    @Override
    public void initView() {

    }
}
