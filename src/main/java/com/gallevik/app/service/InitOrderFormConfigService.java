/*
 * Declares an IntentService whose worker-thread handler takes no action on any intent it receives,
 * so starting it has no effect.
 */
package com.gallevik.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

public class InitOrderFormConfigService extends IntentService {
    private static final String SERVICE_NAME = "InitOrderFormConfigService";

    public InitOrderFormConfigService() {
        super(SERVICE_NAME);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }
}
