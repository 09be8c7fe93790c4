/*
 * Base fragment whose view setup does nothing, leaving all work to subclasses.
 */
package com.gallevik.app.fragment;

import android.view.View;

public abstract class BaseAnnualInspectionDetailFragment extends BaseFragment {

    @Override
    public void initView(View view) {

    }
}
