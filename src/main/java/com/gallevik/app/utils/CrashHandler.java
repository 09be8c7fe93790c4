package com.gallevik.app.utils;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.gallevik.app.bean.CrashMessage;
import com.gallevik.app.mvp.model.ICrashCatchModel;
import com.gallevik.app.mvp.model.imp.CrashModelImp;

/**
 * Uncaught-exception handler of the app: sends the stack trace to the server as a crash report,
 * then hands the exception on to the handler that was the default before (which ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /** How long the crashing thread waits for the report upload, which runs on xUtils' pool. */
    private static final long UPLOAD_WAIT_MS = 2000;

    private static CrashHandler sInstance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private ICrashCatchModel mCrashModel;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandler();
        }
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        mCrashModel = new CrashModelImp();
        // A second init (a new Application in the same VM) must not make this its own previous
        // handler.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            CrashMessage message = new CrashMessage(Log.getStackTraceString(ex));
            message.setVersions(APKVersionUtils.getVerName(mContext));
            mCrashModel.saveMessage(message);
            SystemClock.sleep(UPLOAD_WAIT_MS);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
