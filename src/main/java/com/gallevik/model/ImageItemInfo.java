package com.gallevik.model;

import android.graphics.Bitmap;

/**
 * A photo picked for an appointment, kept in Constant.tempSelectBitmap until it is uploaded.
 */
public class ImageItemInfo {

    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
