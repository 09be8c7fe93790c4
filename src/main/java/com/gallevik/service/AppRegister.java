/*
 * On any broadcast it receives, creates a WeChat API handle and registers the app id string with
 * WeChat; the intent's action and extras are never read.
 */
package com.gallevik.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("WECHAT_APP_ID");
    }
}
