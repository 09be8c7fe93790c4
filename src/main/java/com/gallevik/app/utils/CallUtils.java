/*
 * Places a phone call through the system dialer once the CALL_PHONE permission is held.
 * checkPermissions either calls at once, sends the user to the app's settings screen, or asks for
 * the permission. hasPermission checks a list of permissions against both the runtime grant and
 * the app-op state, for callers that need a yes/no answer.
 */
package com.gallevik.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class CallUtils {
    /**
     * Request code used when asking for CALL_PHONE. The grant result arrives in the activity's
     * onRequestPermissionsResult under this code, and this path does not place the call
     * afterwards.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    public static void checkPermissions(final Activity activity, final String phone) {
        List permissionsList = new ArrayList();
        permissionsList.add(Manifest.permission.CALL_PHONE);
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Once the user has already refused, a toast explains the need and the system
            // app-details screen opens, so the permission can be switched on by hand.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.CALL_PHONE)) {
                Toast.makeText(activity, "请授予车哈哈拨打电话权限", Toast.LENGTH_LONG).show();
                //打开设置
                Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri data = Uri.fromParts("package", "com.gallevik.app", null);
                localIntent.setData(data);
                activity.startActivity(localIntent);

            } else {
                // 不需要解释为何需要该权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {//有权限了，去放肆吧
            CallPhone(activity, phone);

        }
    }


    /**
     * Returns true before Android 6.0, where install-time permissions are already granted. From
     * 6.0 on, each permission must pass both the app-op check and checkSelfPermission, and the
     * first failure returns false. An empty list returns true.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull List<String> mPermissions) {
        /**
         * Android 6.0 以前，全部授予
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        /**
         * Android 6.0 开始，对于危险权限，逐个判断权限
         */
        for (String permission : mPermissions) {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            // Permissions with no matching app op skip both checks, including checkSelfPermission.
            if (TextUtils.isEmpty(op)) continue;
            /**
             * 只检查状态是 MODE_IGNORED 禁止状态
             */
            int result = AppOpsManagerCompat.noteProxyOp(context, op, context.getPackageName());
            // Only MODE_IGNORED counts as denied here; other modes go on to the runtime grant
            // check.
            if (result == AppOpsManagerCompat.MODE_IGNORED) {
                return false;
            }
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * ACTION_CALL dials directly without a confirmation screen, which is why CALL_PHONE must be
     * held. An empty or null number does nothing.
     */
    private static void CallPhone(Activity activity, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            activity.startActivity(intent);
        }
    }
}
