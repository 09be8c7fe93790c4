/*
 * Dialog with a close button that dismisses it and an open button whose action the caller
 * supplies, and whose label is chosen each time it is shown.
 */
package com.gallevik.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.gallevik.app.R;

public class LockCarDialog extends Dialog{

    private Button mOpen;

    public LockCarDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.obd_lock_car);
        mOpen = (Button) findViewById(R.id.open);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * The open button does not dismiss the dialog by itself, so the listener decides whether to
     * close it.
     */
    public void setOpenBtnListener(View.OnClickListener listener){
        mOpen.setOnClickListener(listener);
    }

    /**
     * A true value labels the button "关闭" and false labels it "开启". The label is set before the
     * dialog is shown.
     */
    public void show(boolean close){
        if(close){
            mOpen.setText("关闭");
        }else {
            mOpen.setText("开启");
        }
        super.show();
    }
}
