package com.gallevik.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts from anywhere once the Application has made one instance with its context. The second
 * argument of show is the time in seconds: up to 2 gives a short toast, more a long one.
 */
public class ToastUtils {

    private static Context context;

    public ToastUtils(Context context) {
        ToastUtils.context = context;
    }

    public static void show(String msg, int time) {
        Toast.makeText(context, msg, time <= 2 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public static void show(int resId, int time) {
        show(context.getString(resId), time);
    }
}
