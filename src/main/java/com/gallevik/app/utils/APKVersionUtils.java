package com.gallevik.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.gallevik.app.App;
import com.gallevik.app.bean.VersionBean;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * Installed version, app settings page and download of a new package.
 */
public class APKVersionUtils {

    /** Where a downloaded package is kept, under App.NEW_APK_DIR. */
    public static final String APK_PATH = App.NEW_APK_DIR + App.APP_PACKAGE_NAME + ".apk";

    /**
     * versionCode of the installed package; 0 if it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * versionName of the installed package; "" if it cannot be read.
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Opens this app's page in the system settings (where permissions are granted).
     */
    public static void toSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Downloads the version's package to APK_PATH, replacing any file there, and reports progress
     * and the file to callback.
     */
    public static void downloadNewVersion(VersionBean version, Callback.ProgressCallback<File> callback) {
        RequestParams params = new RequestParams(version.getUrl());
        params.setSaveFilePath(APK_PATH);
        params.setAutoRename(false);
        params.setAutoResume(false);
        x.http().get(params, callback);
    }
}
