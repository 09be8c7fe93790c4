/*
 * A dialog that collects a cancellation reason from a radio group of preset reasons plus an
 * "other" choice with a free-text field. Selecting "other" enables the field and raises the soft
 * keyboard; any other selection disables the field and hides the keyboard. Confirm passes the
 * chosen text to the OnCancelListener and dismisses, while the cancel view only dismisses.
 * setContentLayout and initContent supply the layout and bind its views for BaseDropListDialog.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.T;

public class CancelReasonDialog extends BaseDropListDialog implements View.OnClickListener {
    private RadioGroup mReasonGroup;
    private String value;
    private TextView mCancel;
    private TextView mSure;
    private OnCancelListener onCancelListener;
    private EditText mOtherReason;

    public CancelReasonDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setContentLayout() {
        return R.layout.dialog_cancel_reason;
    }

    @Override
    public void initContent() {
        mReasonGroup = (RadioGroup) findViewById(R.id.reason);
        mCancel = (TextView) findViewById(R.id.cancel);
        mSure = (TextView) findViewById(R.id.sure);
        mOtherReason = (EditText) findViewById(R.id.other_reason);
        mCancel.setOnClickListener(this);
        mSure.setOnClickListener(this);
        setOutSideCancelable(true);

        // Switches the free-text field on only while "other" is checked, so typed text is read
        // only for that choice.
        mReasonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.other:
                        mOtherReason.setEnabled(true);
                        showInputMethod(mOtherReason);
                        break;
                    default:
                        mOtherReason.setEnabled(false);
                        hideInputMethod(mOtherReason);
                        break;
                }
            }
        });
    }

    /**
     * The field is made focusable and given focus first, so the implicit keyboard request has a
     * target.
     */
    public void showInputMethod(EditText view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideInputMethod(EditText view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                String reason = "";
                // The checked button decides where the reason comes from: the typed text for
                // "other", or the checked button's own label otherwise.
                switch (mReasonGroup.getCheckedRadioButtonId()){
                    case R.id.other:
                        reason = mOtherReason.getText().toString();
                        // An empty "other" reason shows a toast and returns before dismiss,
                        // leaving the dialog open so the user can type one.
                        if(TextUtils.isEmpty(reason)){
                            T.showShort(getContext(), "请填写取消原因");
                            return;
                        }
                        // The listener is called directly, so setOnCancelListener must have been
                        // called before the user confirms.
                        onCancelListener.onCancel(reason);
                        break;
                    default:
                        reason = ((RadioButton)findViewById(mReasonGroup.getCheckedRadioButtonId())).getText().toString();
                        onCancelListener.onCancel(reason);
                }
                // Dismissed only after the listener has received the reason.
                dismiss();
                break;
        }
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Receives either a preset button's label or the non-empty text typed for "other".
     */
    public interface OnCancelListener {
        void onCancel(String reason);
    }
}
