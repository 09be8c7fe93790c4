/*
 * A single-line text input for a dynamically built form, implementing IFormView. The widget's type
 * decides the keyboard. A mobile field is also filled in from the logged-in user's number and
 * limited to 11 characters. check validates a mobile field with RegexUtils.isMobileExact and
 * requires any other field to be non-empty. getValue returns whatever text the field currently
 * holds.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.bean.DynaactionformWidgetBean;
import com.gallevik.app.utils.RegexUtils;

public class FormEditText extends AppCompatEditText implements IFormView{
    private boolean isRequire = false;
    private DynaactionformWidgetBean mWidget;


    public FormEditText( Context context, DynaactionformWidgetBean widget ) {
        super(context);
        mWidget = widget;
        isRequire = mWidget.isRequire();
        init();
    }

    private void init(){

        // Width 0 with weight 1 fills the remaining width of a horizontal LinearLayout parent.
        LinearLayout.LayoutParams editLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        setBackgroundResource(R.drawable.border_white_bottom);
        // Zero padding keeps the text aligned with the bottom-border background of the other form
        // fields.
        setPadding(0,0,0,0);
        setGravity(Gravity.LEFT|Gravity.CENTER);
        setLayoutParams(editLayout);
        // Types not listed keep the default input type, but still get the single-line layout
        // above.
        switch (mWidget.getType()){
            case number:
                setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case text:
                setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case mobile:
                //设置手机号
                setText(App.getUserData().getUser().getMobile());
                setInputType(InputType.TYPE_CLASS_PHONE);
                InputFilter.LengthFilter filter = new InputFilter.LengthFilter(11);
                // setFilters replaces the whole filter array, so the 11-character limit is the
                // only filter on this field.
                setFilters(new InputFilter[]{filter});
                break;
            case date:
                setInputType(InputType.TYPE_CLASS_DATETIME);
                break;
            default:
                break;
        }
    }


    @Override
    public String getValue() {
        return getText().toString();
    }

    @Override
    public void setValue(String value) {
        setText(value);
    }

    @Override
    public boolean check() {
        // The result depends on the field type. A mobile field must match the exact-mobile
        // pattern, so a non-empty but malformed number still fails. Every other type only needs
        // non-empty text.
        boolean flag = false;
        switch (mWidget.getType()){
            case mobile:
                flag = RegexUtils.isMobileExact(getValue());
                break;
            default:
                flag = !TextUtils.isEmpty(getValue());
                break;
        }
        return flag;
    }

    @Override
    public boolean isRequire() {
        return isRequire;
    }

    @Override
    public void setRequire(boolean require) {
        this.isRequire = require;
    }

    @Override
    public String errorMsg() {
        return getContext().getString(R.string.txt_tips_please_input) + mWidget.getLabel();
    }
}
