package com.gallevik.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.gallevik.app.App;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressUtils {

    /**
     * A folder under the app cache. The trailing separator is kept because the path is used as a
     * directory.
     */
    private static String compressPath = App.CACHE_CATALOG + "compressImage" + File.separator;

    /**
     * 图片压缩
     *
     * @param context
     * @param compressListener
     */
    public static void compress(final Context context, final String path, OnCompressListener
            compressListener) {

        File file = new File(compressPath);
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            // If the folder cannot be made, this returns with no callback, so the listener never
            // hears of it.
            if (!mkdirs) {
                return;
            }
        }

        Luban.with(context)
                .load(path)                                   // 传入要压缩的图片
                .ignoreBy(50)                                  // 忽略不压缩图片的大小
                .setTargetDir(compressPath)                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false stops that path from being compressed. Empty paths and
                        // ".gif" are skipped, in any letter case.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })  //设置不压缩gif
                .setCompressListener(compressListener) //设置回调
                .launch();    //启动压缩
    }


}
