/*
 * Shows the set-password layout under its own title bar: initTitle tints the bar, sets the title
 * text, hides the function_map view and makes the back control finish this screen.
 */
package com.gallevik.app.activity;

import android.view.View;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;

public class SetPwdActivity extends BaseActivity {

    @Override
    public int initContent() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initTitle() {
        findViewById(R.id.base_title_group).setBackgroundColor(getResources().getColor(R.color.color_title_bg));
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.txt_set_pwd);
        findViewById(R.id.function_map).setVisibility(View.INVISIBLE);
        findViewById(R.id.go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
