/*
 * Supplies the insurance company layout resource to the base activity and does no view setup of
 * its own.
 */
package com.gallevik.app.activity;

import android.widget.GridView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;

public class InsuranceCompanyActivity extends BaseActivity {
    private GridView mCompanyList;

    @Override
    public int initContent() {
        return R.layout.activity_insurance_company;
    }

    @Override
    public void initView() {

    }
}
