package com.gallevik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gallevik.app.R;

/**
 * The device-code scanner of the add-car and edit-car screens. No barcode decoder is on hand, so
 * the code printed on the device is typed in here; it goes back as the String extra
 * "codedContent" with result code 1, which both callers read.
 */
public class CaptureActivity extends BaseActivity {

    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_capture);
        etCode = (EditText) findViewById(R.id.old_capture_code);
        findViewById(R.id.old_capture_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("codedContent", etCode.getText().toString().trim());
                setResult(1, data);
                finish();
            }
        });
    }
}
