/*
 * Reads a driving licence by OCR from either a live camera capture or one photo chosen from the
 * album. Both sources are Base64-encoded and handed to the OCR model, which answers through
 * onGetDrivingLicense or onError. The From extra decides whether the result is returned to the
 * caller or opened in the confirm screen. A LicenseInfoSubmitEvent closes this screen, so it goes
 * away once the confirmed data is submitted.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.DrivingLicenseBean;
import com.gallevik.app.eventbus.LicenseInfoSubmitEvent;
import com.gallevik.app.mvp.model.IOCRModel;
import com.gallevik.app.mvp.model.imp.IOCRModelImp;
import com.gallevik.app.mvp.view.IOCRView;
import com.gallevik.app.utils.BitmapUtils;
import com.gallevik.app.utils.FileUtils;
import com.gallevik.app.widget.LicenseScanView;
import com.gallevik.app.widget.ScanShadowLayer;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrivingLicenseScanActivity extends BaseActivity implements View.OnClickListener, IOCRView {

    /**
     * Intent key for the From value; onGetDrivingLicense requires it, since a switch on a null
     * enum throws NullPointerException.
     */
    public static final String KEY_FROM = "key_from";
    private LicenseScanView mScanView;
    private ScanShadowLayer mShadowLayer;

    private Button mShoot;
    private ImageView mLightSwitch;
    private IOCRModel mOcrModel;

    /**
     * Car id passed through to the confirm screen; -1 when the caller gave none.
     */
    private long carId;
    /**
     * File path of an album photo, or null after a camera capture; toConfirm uses it to choose
     * between sending a path or Base64 data.
     */
    private String imagePath;

    @Override
    public int initContent() {
        return R.layout.activity_driving_license_scan;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK && data != null){
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // Only the first selected photo is used; the picker is limited to one.
            if(photos != null && photos.size() > 0){
                String path = photos.get(0);
                showLoading();
                imagePath = path;
                try {
                    String base64 = FileUtils.encodeBase64File(path);
                    doScan(base64);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A file that cannot be read or encoded is reported through the same path as
                    // an OCR failure.
                    onError(e.toString());
                }

            }
        }
    }

    @Override
    public void initView() {

        carId = getIntent().getLongExtra("car_id",-1);
        setStatusBarColor(R.color.black);

        mOcrModel = new IOCRModelImp(this);

        mScanView = (LicenseScanView) findViewById(R.id.scan_view);
        mShadowLayer = (ScanShadowLayer) findViewById(R.id.shadow_layer);

        mScanView.setOnTakePictureListener(new LicenseScanView.OnTakePictureListener() {
            @Override
            public void takePicture(Bitmap bitmap) {
                // Clears any earlier album path so the confirm screen gets the captured image data
                // instead.
                imagePath = null;
                String base64 = BitmapUtils.bitmapToBase64(bitmap);
                doScan(base64);
            }
        });

        mLightSwitch = (ImageView) findViewById(R.id.light_switch);

        findViewById(R.id.to_album).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        mShoot = (Button) findViewById(R.id.shooting);
        mShoot.setOnClickListener(this);
        mLightSwitch.setOnClickListener(this);

        EventBus.getDefault().register(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LicenseInfoSubmitEvent event) {

        // Closes the scanner once the confirm screen's data has been submitted.
        finish();

    }

    private void doScan(String base64){
        showLoading();
        mOcrModel.drivingLicenseScan(base64);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.back:
                onBackPressed();
                break;
            case R.id.light_switch:
                mScanView.switchLight();
                break;
            case R.id.shooting:
                mScanView.takePicture();
                break;
            case R.id.to_album:

                // One photo only, without a camera tile, GIFs or preview; the result arrives in
                // onActivityResult under PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(false)
                    .setShowGif(false)
                    .setPreviewEnabled(false)
                    .start(this, PhotoPicker.REQUEST_CODE);
                break;
        }

    }

    @Override
    public void onGetDrivingLicense(DrivingLicenseBean info) {
        hideLoading();
        From from = (From) getIntent().getSerializableExtra(KEY_FROM);
        // Violation returns the result to the calling screen; Add and Edit both open the confirm
        // screen.
        switch (from){
            case Violation:
                resultScanInfo(info);
                break;
            case Edit:
                toConfirm(info);
                break;
            case Add:
                toConfirm(info);
                break;
            default:
                onBackPressed();
                break;
        }
    }

    /**
     * Hands the recognised data back through setResult before leaving, so the caller receives it
     * in its own onActivityResult.
     */
    private void resultScanInfo(DrivingLicenseBean info) {

        Intent infoIntent = new Intent();
        infoIntent.putExtra("key_license_info",info);
        setResult(RESULT_OK,infoIntent);
        onBackPressed();
    }

    private void toConfirm(DrivingLicenseBean info) {

        Intent intent = new Intent(this, ScanInfoConfirmActivity.class);
        intent.putExtra("key_license_info",info);
        intent.putExtra("car_id",carId);
        intent.putExtra("series",getIntent().getStringExtra("series"));
        // Camera captures have no file, so the image goes as the Base64 held in the result; album
        // images go by path.
        if(TextUtils.isEmpty(imagePath)){
            intent.putExtra("license",info.getBase64());
        }else{
            intent.putExtra("path",imagePath);
        }
        startActivity(intent);

    }


    @Override
    public void onError(String msg) {
        hideLoading();
        showError(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Closes the scan view's camera, which initView set up.
        mScanView.close();
    }

    public enum From{
        Violation,//违章处理
        Add,//车辆录入
        Edit//车辆编辑
    }

}
