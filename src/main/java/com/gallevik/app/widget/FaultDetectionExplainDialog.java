/*
 * Shows a non-cancellable diagnosis explanation dialog whose close button also backs out of the
 * host Activity, while the caller supplies the open button's action through setOpenBtnListener.
 */
package com.gallevik.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.gallevik.app.R;

/**
 * @说明 诊断说明
 */

public class FaultDetectionExplainDialog extends Dialog {
    private Context mContext;
    private Button mOpen;

    public FaultDetectionExplainDialog(@NonNull Context context) {
        super(context);
        mContext=context;
        setContentView(R.layout.obd_fault_detection_explain);
        // Back-press and outside taps cannot close the dialog, so the close and open buttons are
        // the only ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mOpen=(Button) findViewById(R.id.open);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing dismisses the dialog and, when shown from an Activity, runs its back
                // handling as well.
                dismiss();
                if(mContext instanceof Activity){
                    ((Activity)mContext).onBackPressed();
                }
            }
        });
    }
    /**
     * The dialog sets no handler on the open button itself, so the caller's listener decides what
     * it does.
     */
    public void setOpenBtnListener(View.OnClickListener listener){
        mOpen.setOnClickListener(listener);
    }

}
