/*
 * Shows a title-less progress dialog using the message_dialog style, with a transparent window so
 * only the inflated layout is visible. The back key can cancel it, but a touch outside cannot.
 * show and dismiss simply delegate to Dialog.
 */
package com.gallevik.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.gallevik.app.R;

public class LoadingDialog extends Dialog {

    private ProgressBar mProgressBar;

    public LoadingDialog(Context context) {
        super(context, R.style.message_dialog);
        initDialog(context);
    }

    private void initDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // requestWindowFeature must be called before setContentView, or the Dialog throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View dialogLayout = inflater.inflate(R.layout.loading_dialog, null);

        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(dialogLayout);
        // The transparent background removes the default window frame drawn around the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // The lookup works only after setContentView has attached the layout.
        mProgressBar = (ProgressBar) findViewById(R.id.progress);

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
