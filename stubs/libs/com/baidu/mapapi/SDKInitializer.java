// Stand-in for the Baidu map SDK's SDKInitializer (not served here): keeps the application context
// that BitmapDescriptorFactory.fromResource decodes its images with.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() {
        return context;
    }
}
