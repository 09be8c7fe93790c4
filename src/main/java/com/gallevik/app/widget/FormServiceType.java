/*
 * Offers two mutually exclusive service choices as radio buttons inside tappable rows and exposes
 * the choice as "0" or "1". Tapping a row checks its button, clears the other and updates the
 * stored code. setValue runs the same mapping in the other direction. The field is never required
 * and always passes check().
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.gallevik.app.R;
import com.gallevik.app.utils.DensityUtils;

public class FormServiceType extends LinearLayout implements IFormView, View.OnClickListener {
    private ViewGroup  mRebrandingGroup;
    private ViewGroup  mDetectionGroup;
    private RadioButton mRebranding;
    private RadioButton mDetection;

    /**
     * Starts as "0", the code the rebranding row writes, before any tap or setValue.
     */
    private String value = "0";


    public FormServiceType(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.form_service_type_layout, this);
        setBackgroundResource(R.drawable.border_white_bottom);
        int padding = DensityUtils.dp2px(getContext(), 10);
        setPadding(0, padding, 0, padding);
        mRebranding = (RadioButton) findViewById(R.id.rebranding);
        mRebrandingGroup = (ViewGroup) findViewById(R.id.rebranding_group);
        mRebrandingGroup.setOnClickListener(this);
        mDetection = (RadioButton) findViewById(R.id.detection);
        mDetectionGroup = (ViewGroup) findViewById(R.id.detection_group);
        mDetectionGroup.setOnClickListener(this);
    }


    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        // Stores the string and checks the radio button that matches it.
        this.value = value;
        // A value other than "0" or "1" is still stored, but it leaves both buttons unchecked.
        mRebranding.setChecked("0".equals(value));
        mDetection.setChecked("1".equals(value));
    }

    @Override
    public boolean check() {
        return true;
    }

    @Override
    public boolean isRequire() {
        return false;
    }

    @Override
    public void setRequire(boolean require) {

    }

    @Override
    public String errorMsg() {
        return "";
    }

    @Override
    public void onClick(View v) {
        // Clicks are handled on the row groups rather than the buttons. Each branch sets both
        // buttons, so at most one stays checked and the value follows the checked one.
        switch (v.getId()) {
            case R.id.detection_group:
                mRebranding.setChecked(false);
                mDetection.setChecked(true);
                value = "1";
                break;
            case R.id.rebranding_group:
                mRebranding.setChecked(true);
                mDetection.setChecked(false);
                value = "0";
                break;
        }
    }
}
