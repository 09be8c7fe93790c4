// Stand-in for the Baidu map SDK's BitmapDescriptor (not served here): the image of a marker or
// of the my-location icon, either a bitmap or a drawable resource decoded when first asked for.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptor {

    private Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.resId = 0;
    }

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    /** A resource image is decoded with the context given to SDKInitializer.initialize. */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(SDKInitializer.getContext().getResources(), resId);
        }
        return bitmap;
    }
}
