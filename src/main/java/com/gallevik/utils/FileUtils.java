package com.gallevik.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves taken photos under the external storage folder CHH/photo.
 */
public class FileUtils {

    public static final String SDPATH = Environment.getExternalStorageDirectory() + "/CHH/photo/";

    /**
     * Writes bm as JPEG to SDPATH + name + ".jpg".
     */
    public static void saveBitmap(Bitmap bm, String name) {
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
