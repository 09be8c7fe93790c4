/*
 * Shows a system notification with the app icon, default sound and an optional tap intent, and
 * cancels notifications. Each doNotify first registers the notification channel, which must exist
 * on Android 8.0 and later, then builds and posts the notification. All notifications share one id
 * and one PendingIntent request code, so a new one replaces the previous one.
 */
package com.gallevik.app.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import com.gallevik.app.R;

public class NotificationUtils {

    /**
     * Fixed id, so each doNotify replaces the notification still shown and
     * clearNotificationById(1) removes it.
     */
    private int notifyID = 1;
    private String channelId = "channel_id_notification";
    private String channelName = "channel_name_notification";

    private int importance = NotificationManager.IMPORTANCE_HIGH; //设置通知重要性级别

    private String channelDescription = "channel_notification";
    /**
     * Constant request code combined with FLAG_UPDATE_CURRENT: the same PendingIntent is reused,
     * with its extras replaced by the latest intent.
     */
    private int requestCode = 0X11;

    private NotificationManager mNotificationManager;
    private Context mContext;


    public NotificationUtils(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void doNotify(String title, String content, String ticker, Intent intent) {
        // The channel is registered before the builder names it on Android 8.0 and later.
        createChannel();
        Notification.Builder builder = createBuilder(title, content, ticker, intent);
        mNotificationManager.notify(notifyID, builder.build());
    }

    public void doNotify(String title, String content, String ticker) {
        createChannel();
        Notification.Builder builder = createBuilder(title, content, ticker, null);
        mNotificationManager.notify(notifyID, builder.build());
    }

    private Notification.Builder createBuilder(String title,
                                               String content,
                                               String ticker,
                                               Intent intent) {
        // An empty Intent still gives setContentIntent a PendingIntent when the caller passes
        // none.
        if (intent == null) intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(mContext);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setTicker(ticker);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setSmallIcon(R.mipmap.chh_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.chh_launcher));
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);

        // From Android 8.0, a notification must name a registered channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        return builder;
    }

    /**
     * 清除全部 Notification
     */
    public void clearAllNotification() {
        mNotificationManager.cancelAll();
    }


    public void clearNotificationById(int noticficationId) {
        mNotificationManager.cancel(noticficationId);
    }


    /**
     * Runs on every doNotify. Creating an existing channel again is allowed, and Android keeps the
     * importance, lights and vibration set on first creation.
     */
    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setDescription(channelDescription);
            //开启指示灯
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableVibration(true);
            // The values alternate off and on durations in milliseconds, starting with a delay of
            // 100 before the first vibration.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //向通知管理器创建通知渠道
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }


}
