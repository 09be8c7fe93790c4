/*
 * Fragment that shows the fragment_expert layout, with no view setup and the base class's empty
 * loadData.
 */
package com.gallevik.app.fragment;

import android.view.View;

import com.gallevik.app.R;

/**
 *  专家fragment
 */

public class ExpertFragment extends BaseFragment {
    @Override
    public int onCreate() {
        return R.layout.fragment_expert;
    }

    @Override
    public void initView(View view) {

    }

}
