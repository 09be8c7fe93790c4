package com.gallevik.utils;

import android.util.Log;

/**
 * Log output that is written only while isDebug is true. The one-argument forms log under TAG.
 */
public class LogUtils {

    public static boolean isDebug = true;
    private static final String TAG = "CHH";

    public static void I(String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void D(String msg) {
        if (isDebug)
            Log.d(TAG, msg);
    }

    public static void D(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void E(String msg) {
        if (isDebug)
            Log.e(TAG, msg);
    }

    public static void E(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }
}
