/*
 * Password-reset screen that overrides initTitle to set up the shared title bar itself: title
 * background colour and text, the function_map button hidden, and a back button that finishes the
 * activity.
 */
package com.gallevik.app.activity;

import android.view.View;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;

public class ResetPwdActivity extends BaseActivity {
    @Override
    public int initContent() {
        return R.layout.activity_reset_password;
    }
    @Override
    public void initTitle() {
        findViewById(R.id.base_title_group).setBackgroundColor(getResources().getColor(R.color.color_title_bg));
        ((TextView)findViewById(R.id.title_txt)).setText(R.string.txt_reset_pwd);
        // INVISIBLE, unlike GONE, keeps the button's space so the title keeps its place in the
        // bar.
        findViewById(R.id.function_map).setVisibility(View.INVISIBLE);
        findViewById(R.id.go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
