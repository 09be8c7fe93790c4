/*
 * A dialog whose open button label reflects a visibility flag: show(boolean) sets the label and
 * then displays the dialog, and the close view dismisses it.
 */
package com.gallevik.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.gallevik.app.R;

public class CarInvisibleDialog extends Dialog implements View.OnClickListener {
    private Button mOpen;

    public CarInvisibleDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.obd_car_invisible);
        mOpen = (Button) findViewById(R.id.open);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarInvisibleDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The label is set before super.show, so it is already correct when the dialog appears; true
     * gives 关闭, false gives 开启.
     */
    public void show(boolean visible){
        if(visible){
            mOpen.setText("关闭");
        } else {
            mOpen.setText("开启");
        }
        super.show();
    }
}
