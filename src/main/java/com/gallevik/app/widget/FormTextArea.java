/*
 * Wraps a multi-line EditText as a form field whose label and required flag come from the widget
 * bean. The value is always read live from the text box.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gallevik.app.R;
import com.gallevik.app.bean.DynaactionformWidgetBean;

public class FormTextArea extends LinearLayout implements IFormView {
    private EditText mTextArea;
    private DynaactionformWidgetBean mWidget;

    public FormTextArea(Context context, DynaactionformWidgetBean viewBean) {
        super(context);
        this.mWidget = viewBean;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.order_editarea, this);
        mTextArea = (EditText) findViewById(R.id.edit_area);
    }

    @Override
    public String getValue() {
        // No copy is cached: getValue, and so check(), always reflect what the user has typed so
        // far.
        return mTextArea.getText().toString();
    }

    @Override
    public void setValue(String value) {
        mTextArea.setText(value);
    }

    public void setHint(String hint) {
        mTextArea.setHint(hint);
    }

    @Override
    public boolean check() {
        // TextUtils.isEmpty only tests for null or zero length, so text made only of spaces
        // passes.
        return !TextUtils.isEmpty(getValue());
    }

    @Override
    public boolean isRequire() {
        return mWidget.isRequire();
    }

    @Override
    public void setRequire(boolean require) {

    }

    @Override
    public String errorMsg() {
        return "请输入" + mWidget.getLabel();
    }

}
