/*
 * Shows an about screen: BaseActivity takes the title and layout resource IDs from the two
 * overrides, and initView puts the string returned by APKVersionUtils.getVerName into the version
 * text view.
 */
package com.gallevik.app.activity;

import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.utils.APKVersionUtils;

public class AboutCHHActivity extends BaseActivity {

    private TextView mVersion;

    @Override
    public int setTitleText() {
        return R.string.txt_menu_about_us;
    }

    @Override
    public int initContent() {
        return R.layout.activity_about_chh;
    }

    @Override
    public void initView() {
        mVersion = (TextView) findViewById(R.id.version);
        mVersion.setText(APKVersionUtils.getVerName(this));
    }
}
