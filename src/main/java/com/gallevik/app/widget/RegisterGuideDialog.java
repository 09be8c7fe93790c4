package com.gallevik.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.gallevik.app.R;
import com.gallevik.app.activity.LoginActivity;

/**
 * Full-screen invitation for guests to sign up. Signing up is the phone and SMS-code login, so
 * the button opens LoginActivity; either button closes the dialog.
 */
public class RegisterGuideDialog extends Dialog implements View.OnClickListener {

    public RegisterGuideDialog(@NonNull Context context) {
        super(context, R.style.full_screen_dialog);
        setContentView(R.layout.dialog_register_guide);
        findViewById(R.id.to_login).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_login:
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }
}
