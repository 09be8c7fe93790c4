/*
 * Captures a photo through a LicenseScanView and hands it back to the calling activity. The
 * shutter button asks the scan view to take a picture. Its callback puts the picture bytes into
 * the result intent under TAKE_PHOTO_BYTE with RESULT_OK and then leaves through onBackPressed.
 * The light button forwards to switchLight. The scan view is closed when the activity is
 * destroyed.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.widget.LicenseScanView;

public class TakePhotoActivity extends BaseActivity implements View.OnClickListener {


    /**
     * This is the result-intent key whose value is the byte array from the picture callback.
     */
    public static final String TAKE_PHOTO_BYTE = "take_photo";

    private LicenseScanView mScanView;
    private Button mShooting;
    private ImageView mLightSwitch;
    private ImageView mBack;

    @Override
    public int initContent() {
        return R.layout.activity_take_photo;
    }

    @Override
    public void initView() {
        mShooting = (Button) findViewById(R.id.shooting);
        mLightSwitch = (ImageView) findViewById(R.id.light_switch);
        mScanView = (LicenseScanView) findViewById(R.id.scan_view);
        mBack = (ImageView) findViewById(R.id.back);
        mShooting.setOnClickListener(this);
        mLightSwitch.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.light_switch:
                mScanView.switchLight();
                break;
            case R.id.shooting:
                mScanView.takePicture(new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        Intent intent = new Intent();
                        intent.putExtra(TAKE_PHOTO_BYTE, data);
                        // The result is set before onBackPressed finishes the activity, so the
                        // caller receives RESULT_OK and the bytes.
                        setResult(RESULT_OK, intent);
                        onBackPressed();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scan view is closed whenever the activity is destroyed, including after back is
        // pressed without taking a picture.
        if (mScanView != null) {
            mScanView.close();
        }
    }
}
