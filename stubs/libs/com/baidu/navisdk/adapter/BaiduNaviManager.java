// Stand-in for the Baidu navi SDK's BaiduNaviManager (not served here): the guidance engine and
// its key check are Baidu's and not served, so navigation can't start here: init reports, later
// on the main thread, that initialisation started and failed, the engine never counts as
// inited, and a route plan reports that it failed.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager {

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    private BaiduNaviManager() {
    }

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public static boolean isNaviInited() {
        return false;
    }

    /** Callers pass null for the last three arguments; nothing here uses them. */
    public void init(Activity activity, String sdcardPath, String appFolderName, final NaviInitListener listener,
                     Object arg4, Object arg5, Object arg6) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.initStart();
                listener.initFailed();
            }
        });
    }

    public void launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean mock,
                                final RoutePlanListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRoutePlanFailed();
            }
        });
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }
}
