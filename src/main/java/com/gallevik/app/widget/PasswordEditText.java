/*
 * Wraps an EditText and a ShowPwdView toggle so the password can be shown or hidden. Checking the
 * toggle switches the field to a visible-password input type, and unchecking switches it back to a
 * masked type. While the field is empty, the toggle cannot stay checked.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gallevik.app.R;

/**
 * Class Description：密码输入框
 */
public class PasswordEditText extends LinearLayout {

    private EditText mPwdEdit;
    private ShowPwdView mIsShow;
    /**
     * Kept only to inflate the layout in initView.
     */
    private Context mContext;

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public PasswordEditText(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(mContext).inflate(R.layout.password_edittext, this);
        mPwdEdit = (EditText) findViewById(R.id.password_txt);
        mIsShow = (ShowPwdView) findViewById(R.id.is_show_pwd);
        // Each constructor inflates the layout once and registers this listener, which reacts to
        // every check change, including the ones made in code.
        mIsShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no text, the toggle is forced back to unchecked. That second change calls
                // this listener again with false, but the text is still empty, so the field's
                // input type stays as it is.
                if(TextUtils.isEmpty(mPwdEdit.getText().toString())){
                    mIsShow.setChecked(false);
                }else {
                    if(isChecked){//选中，显示密码
                        // Both flags are needed: TYPE_CLASS_TEXT sets the class, and the variation
                        // picks visible or masked characters.
                        mPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    }else {
                        mPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    }
                    // Moves the cursor to the end after the input type is replaced, so typing
                    // continues after the existing text.
                    mPwdEdit.setSelection(mPwdEdit.length());
                }
            }
        });
    }

}
