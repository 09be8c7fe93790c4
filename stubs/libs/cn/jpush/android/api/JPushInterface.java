// Stand-in for the JPush client SDK's JPushInterface (not served here). No push service can be
// reached from here: init and setDebugMode keep their state, and setAliasAndTags answers its
// callback with a failure code.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {

    /** Broadcast action of a notification the user opened. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /** Failure code given to a TagAliasCallback: no push service is reachable. */
    private static final int NO_PUSH_SERVICE = -1;
    private static final String TAG = "JPushInterface";

    private static Context appContext;
    private static boolean debugMode;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (debugMode) {
            Log.d(TAG, "init " + appContext.getPackageName());
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (debugMode) {
            Log.d(TAG, "setAliasAndTags alias=" + alias + " tags=" + tags + " initialised=" + (appContext != null)
                    + ": no push service reachable");
        }
        if (callback != null) {
            callback.gotResult(NO_PUSH_SERVICE, alias, tags);
        }
    }
}
