/*
 * Plain activity that only inflates its layout on creation; it does not extend BaseActivity and
 * adds no behavior of its own.
 */
package com.gallevik.app.activity;

import android.app.Activity;
import android.os.Bundle;

import com.gallevik.app.R;

/**
 * Des:添加车牌号码首页
 */
public class AddNumberPlatesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_number_plates);
    }
}
