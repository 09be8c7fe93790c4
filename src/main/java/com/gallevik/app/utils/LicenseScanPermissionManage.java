/*
 * Opens the driving-licence scan screen for a car once camera permission is held, asking for it
 * first if needed. toLicenseScan stores the series and either launches at once or requests the
 * permission. The host activity must pass its onRequestPermissionsResult to this object, which
 * then routes a grant to onPermissionsGranted and launches with the stored series. The scan result
 * comes back to the host's onActivityResult under REQUEST_SCAN_CODE.
 */
package com.gallevik.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.gallevik.app.activity.DrivingLicenseScanActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class LicenseScanPermissionManage implements EasyPermissions.PermissionCallbacks {

    private String permission = Manifest.permission.CAMERA;

    private Activity mHost;

    public static final int REQUEST_SCAN_CODE = 0x01;
    /**
     * -1 is the car id used by the add flow, where no car exists yet.
     */
    private long carId = -1;
    private DrivingLicenseScanActivity.From from;

    public LicenseScanPermissionManage(Activity activity, long carId , DrivingLicenseScanActivity.From from) {
        mHost = activity;
        this.carId = carId;
        this.from = from;
    }

    public LicenseScanPermissionManage(Activity activity, long carId) {
        this(activity,carId, DrivingLicenseScanActivity.From.Edit);
    }

    public LicenseScanPermissionManage(Activity activity) {
        this(activity, -1, DrivingLicenseScanActivity.From.Add);
    }

    private static final int CAMERA_PERM = 0x000F;

    public void toLicenseScan() {
       toLicenseScan(null);
    }

    public void toLicenseScan(String series) {
        // Kept in a field so the launch after a later permission grant sends the same series.
        this.series = series;
        if (EasyPermissions.hasPermissions(mHost, permission)) {
            go(series);
        } else {
            EasyPermissions.requestPermissions(mHost,
                    "请允许使用相机权限，否则无法使用行驶证识别功能",
                    CAMERA_PERM,
                    permission);
        }
    }

    private void go(String series) {
        Intent intent = new Intent(mHost, DrivingLicenseScanActivity.class);
        intent.putExtra("car_id", carId);
        intent.putExtra("key_from", from);
        if(!TextUtils.isEmpty(series)){
            intent.putExtra("series", series);
        }
        // Launched for a result from the host activity, so the host's onActivityResult receives
        // REQUEST_SCAN_CODE.
        mHost.startActivityForResult(intent, REQUEST_SCAN_CODE);
    }

    private String series;


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Launches whatever requestCode is given, using the series stored by the last
        // toLicenseScan call.
        go(series);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        L.i("onPermissionsDenied");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // EasyPermissions splits the raw result and calls back onPermissionsGranted or
        // onPermissionsDenied on this object.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
