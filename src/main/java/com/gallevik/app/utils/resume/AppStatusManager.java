package com.gallevik.app.utils.resume;

/**
 * Holds the app's status (one of AppStatusConstant's STATUS_ values) for the process. A fresh
 * process starts at STATUS_FORCE_KILLED, so a screen restored after the app was killed can tell
 * that the start screen has not run.
 */
public class AppStatusManager {
    private static AppStatusManager sInstance;

    private int appStatus = AppStatusConstant.STATUS_FORCE_KILLED;

    private AppStatusManager() {
    }

    public static synchronized AppStatusManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppStatusManager();
        }
        return sInstance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
