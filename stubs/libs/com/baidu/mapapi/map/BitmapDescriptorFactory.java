// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (not served here): makes the
// BitmapDescriptor of a bitmap or of a drawable resource.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
