/*
 * Reacts to JPush broadcasts, handling only the notification-opened action and ignoring all
 * others. It logs the event and prints the DataBean of the user saved under "userinfo" if there is
 * one. It then opens MessageCenterActivity with the int extra "datas" set to 1.
 */
package com.gallevik.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.gallevik.model.UserInfo;
import com.gallevik.ui.MessageCenterActivity;
import com.gallevik.utils.SharedPreferencesUtils;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG="JPush";
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getExtras();
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

            UserInfo ui= SharedPreferencesUtils.getObject("userinfo",UserInfo.class);
            if (ui != null && ui.getData() != null) {
                System.out.println("推送点击进来的"+ui.getData().toString());
            }
            //打开自定义的Activity
            Intent i = new Intent(context, MessageCenterActivity.class);
            i.putExtra("datas",1);
            // NEW_TASK is needed because a receiver's Context is not an Activity; CLEAR_TOP
            // finishes the activities above an existing MessageCenterActivity instead of stacking
            // another one.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK     | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        }
    }
}
