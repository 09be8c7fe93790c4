/*
 * Tracks whether any of the app's activities is visible by counting start and stop callbacks, and
 * pushes the result into App's background flag. A start raises the count and marks the app
 * foreground; a stop lowers it and marks the app background once it reaches zero. The other
 * callbacks only log.
 */
package com.gallevik.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.gallevik.app.utils.L;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities started but not yet stopped; it begins at zero to match App's default
     * of being in the background.
     */
    int activityCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        L.i("onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        L.i("onActivityStarted");
        activityCount++;
        if(activityCount > 0) {
            App.setAppInBackground(false);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        L.i("onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        L.i("onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        L.i("onActivityStopped");

        activityCount--;
        if(activityCount == 0) {
            App.setAppInBackground(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        L.i("onActivitySaveInstanceState");

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        L.i("onActivityDestroyed");
    }
}
