/*
 * Registration screen that only inflates its layout and wires two buttons, one going to login and
 * one closing the page, through BaseActivity's toLogin and closePage helpers.
 */
package com.gallevik.app.activity;

import android.view.View;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;

public class RegistActivity extends BaseActivity {


    @Override
    public int initContent() {
        return R.layout.activity_regist;
    }

    @Override
    public void initView() {
        findViewById(R.id.to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
        findViewById(R.id.close_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
    }

}
