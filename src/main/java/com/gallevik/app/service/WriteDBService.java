/*
 * Copies a database from raw resources on an IntentService worker thread through WriterDBUtils,
 * and records "is_user_first_login" as false once that copy reports success.
 */
package com.gallevik.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.gallevik.app.utils.SPUtils;
import com.gallevik.app.utils.WriterDBUtils;

public class WriteDBService extends IntentService {
    public static final String TAG = WriteDBService.class.getSimpleName();
    private SPUtils spUtils;

    public WriteDBService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, which runs before onHandleIntent, so spUtils is always set when the
        // handler uses it.
        spUtils = new SPUtils(this);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The flag is written on the worker thread, and only when the copy succeeded.
        if (WriterDBUtils.copyDBFromRaw(this)) {
            spUtils.putBoolean("is_user_first_login", false);
        }
    }

}
