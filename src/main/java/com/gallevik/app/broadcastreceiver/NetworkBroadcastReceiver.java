/*
 * Receives broadcasts, works out whether the device has a network connection and posts the result
 * as a NetworkEvent on the default EventBus. Below Lollipop it checks Wi-Fi and mobile data itself
 * and shows a toast for each of the four combinations. On Lollipop and later it hands the check to
 * NetUtils.isConnected and shows no toast.
 */
package com.gallevik.app.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import com.gallevik.app.eventbus.NetworkEvent;
import com.gallevik.app.utils.L;
import com.gallevik.app.utils.NetUtils;

import org.greenrobot.eventbus.EventBus;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stays false unless a branch finds a connection, so the event reports "not connected" by
        // default.
        boolean isConnect = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);    //获取WIFI连接的信息
            NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);  //获取移动数据连接的信息
            // The mobile NetworkInfo can be null, so it counts as disconnected when absent.
            boolean dataConnected = dataNetworkInfo != null && dataNetworkInfo.isConnected();

            // The branches cover the four Wi-Fi/mobile combinations. Any one connected link sets
            // isConnect to true. Only the last branch, where both are down, leaves it false.
            if (wifiNetworkInfo.isConnected() && dataConnected) {
                Toast.makeText(context, "WIFI已连接,移动数据已连接", Toast.LENGTH_SHORT).show();
                isConnect = true;
            } else if (wifiNetworkInfo.isConnected() && !dataConnected) {
                Toast.makeText(context, "WIFI已连接,移动数据已断开", Toast.LENGTH_SHORT).show();
                isConnect = true;
            } else if (!wifiNetworkInfo.isConnected() && dataConnected) {
                Toast.makeText(context, "WIFI已断开,移动数据已连接", Toast.LENGTH_SHORT).show();
                isConnect = true;
            } else {
                Toast.makeText(context, "WIFI已断开,移动数据已断开", Toast.LENGTH_SHORT).show();
            }
        } else {
            L.i("API level 大于21");
            isConnect = NetUtils.isConnected(context);
        }
        // Posted on every broadcast, whichever branch ran, so subscribers get each reported state,
        // including repeats.
        EventBus.getDefault().post(new NetworkEvent().setConnect(isConnect));
    }
}
