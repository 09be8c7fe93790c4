/*
 * A two-option choice between normal and urgent for a dynamically built form. The two radio
 * buttons come from the order_helptype layout. Each click handler unchecks the other button and
 * stores "0" for normal or "1" for urgent. That stored string is the form value, and validation
 * always passes.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.gallevik.app.R;
import com.gallevik.app.bean.DynaactionformWidgetBean;
import com.gallevik.app.utils.DensityUtils;

public class FormHelpTypeGroup extends LinearLayout implements IFormView,View.OnClickListener {


    private boolean isRequire = false;
    private RadioButton mUrgent,mNormal;
    private DynaactionformWidgetBean mWidgetBean;
    /**
     * Starts as "0", the normal option, so getValue has a value before any tap.
     */
    private String value = "0";

    public FormHelpTypeGroup(Context context,DynaactionformWidgetBean widgetBean) {
        super(context);
        mWidgetBean = widgetBean;
        init();
    }

    /**
     * Inflating with this as the root adds the layout's children directly into this LinearLayout.
     * Only then can findViewById locate the two buttons.
     */
    private void init(){
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.border_white_bottom);
        // Vertical padding of 5 dp is converted to pixels for the current screen density.
        int padding = DensityUtils.dp2px(getContext(),5);
        setPadding(0,padding,0,padding);
        LayoutInflater.from(getContext()).inflate(R.layout.order_helptype,this);
        mNormal = (RadioButton)findViewById(R.id.normal);
        mUrgent = (RadioButton)findViewById(R.id.urgent);
        mNormal.setOnClickListener(this);
        mUrgent.setOnClickListener(this);
    }



    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {

    }

    @Override
    public boolean check() {
        // Always true, since value always holds "0" or "1".
        return true;
    }

    @Override
    public boolean isRequire() {
        return isRequire;
    }

    @Override
    public void setRequire(boolean require) {
        isRequire = require;
    }

    @Override
    public String errorMsg() {
        // Returns null. Because check always passes, a caller reporting check failures never
        // reaches this message.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each button clears the other by hand, and the matching string is stored.
        switch (v.getId()){
            case R.id.normal:
                mUrgent.setChecked(false);
                value = "0";
                break;
            case R.id.urgent:
                mNormal.setChecked(false);
                value = "1";
                break;
        }
    }
}
