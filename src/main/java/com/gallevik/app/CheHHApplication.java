/*
 * Application subclass that stores itself as the shared instance on startup and initializes the
 * toast, preferences, HTTP request, push and map libraries. It keeps weak references to the
 * activities passed to addActivity, and exit finishes them before ending the process. It also
 * holds the logged-in user in memory for the whole app.
 */
package com.gallevik.app;

import android.app.Activity;
import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.gallevik.model.UserInfo;
import com.gallevik.utils.LogUtils;
import com.gallevik.utils.SharedPreferencesUtils;
import com.gallevik.utils.ToastUtils;
import com.libs.http.RequestManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CheHHApplication extends Application {

    private static CheHHApplication instance;
    // Weak, so that a registered activity that is finished and destroyed is not kept in memory.
    private List<WeakReference<Activity>> activityList = new ArrayList<>();
    private UserInfo userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Logging and request debug output are turned off, while push debug mode is turned on.
        LogUtils.isDebug = false;
        new ToastUtils(getApplicationContext());
        new SharedPreferencesUtils(getApplicationContext(), "GalleVikAssistantPref");
        RequestManager.getInstance().init(getApplicationContext());
        RequestManager.getInstance().setDebugMode(false, "CHH");
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
        SDKInitializer.initialize(getApplicationContext());
    }

    private void init() {


    }

    public static CheHHApplication getInstance() {

        if (instance == null) {
            instance = new CheHHApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(new WeakReference<>(activity));
    }

    /**
     * Finishes each registered activity that has not yet been collected, skipping cleared
     * references, then System.exit(0) ends the process.
     */
    public void exit() {
        for (WeakReference<Activity> reference : activityList) {
            Activity activity = reference.get();
            if (activity != null) {
                activity.finish();
            }
        }
        System.exit(0);
    }

    public UserInfo getLoginUser() {
        return userInfo;
    }

    /**
     * The user is held only in this field; nothing here saves it to preferences.
     */
    public void setLoginUser(UserInfo loginUserInfo) {
        this.userInfo = loginUserInfo;
    }

    /**
     * Drops the references only; the activities themselves are not finished.
     */
    public void clearActivityList() {
        if (activityList.size() > 0) {
            activityList.clear();
        }
    }
}
