/*
 * Each call builds and shows a toast at once, with the caller's duration or LENGTH_SHORT; the int
 * overload takes a string resource id.
 */
package com.gallevik.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helpers.
 */
public class T {

    public static void show(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
