/*
 * Displays and loads images through the shared Universal Image Loader singleton. Most methods
 * prefix the given relative path with HTTP_HOST.HOST. The exceptions are loadLocal, which takes a
 * local path as is, and loadHttpImage, which takes a complete URL. The ImageLoader must already be
 * initialised before any of these calls.
 */
package com.gallevik.app.utils;

import android.Manifest;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.gallevik.app.http.HTTP_HOST;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageUtils {

    private static String permission = Manifest.permission.READ_EXTERNAL_STORAGE;

    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(false)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();

    public static void loader(String url, ImageView imageView) {
        // The cast picks the DisplayImageOptions overload, since a bare null would match both
        // three-argument overloads. With null options, the other branch uses the loader's
        // configured defaults.
        loader(url, imageView, (DisplayImageOptions) null);
    }

    public static void loader(String url, ImageLoadingListener listener) {
        // Fetches the bitmap without binding it to a view, and hands the result to the listener.
        // loadUrl does the same.
        ImageLoader.getInstance()
                   .loadImage(HTTP_HOST.HOST + url, listener);
    }

    public static void loader(String url, ImageView imageView, DisplayImageOptions options) {
        if (options != null)
            ImageLoader.getInstance()
                       .displayImage(HTTP_HOST.HOST + url, imageView, options);
        else
            ImageLoader.getInstance()
                       .displayImage(HTTP_HOST.HOST + url, imageView);
    }

    public static void loader(String url, ImageView imageView, ImageLoadingListener listener) {
        ImageLoader.getInstance()
                   .displayImage(HTTP_HOST.HOST + url, imageView, listener);
    }

    /**
     * The path is passed unprefixed, so it must already carry its scheme, such as a file or
     * content URI.
     */
    public static void loadLocal(String path, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance()
                   .displayImage(path, imageView, options);
    }

    public static void loadLocal(String path, ImageView imageView) {
        ImageLoader.getInstance()
                   .displayImage(path, imageView);
    }

    public static void loadUrl(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance()
                   .loadImage(HTTP_HOST.HOST + url, listener);
    }


    /**
     * Blocks the calling thread until the image is loaded, so it must not run on the main thread.
     * The size is the target size for decoding.
     */
    public static Bitmap synLoader(String url, ImageSize size) {
        return ImageLoader.getInstance()
                          .loadImageSync(HTTP_HOST.HOST + url, size);
    }

    /**
     * Takes a complete URL with no host prefix.
     */
    public static void loadHttpImage(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view);
    }

}
