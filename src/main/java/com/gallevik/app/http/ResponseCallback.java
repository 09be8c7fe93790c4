/*
 * Splits the xUtils error callback into two simpler hooks: timeouts go to onTimeOut, and every
 * other error goes to onError(Throwable). Subclasses still implement the remaining CommonCallback
 * methods.
 */
package com.gallevik.app.http;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.xutils.common.Callback;

public abstract class ResponseCallback<T>
        implements Callback.CommonCallback<T> {

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof SocketTimeoutException) {
            onTimeOut();
        } else if(ex instanceof ConnectException) {
            // The original exception is replaced by one with a user-facing message, so its details
            // appear only in the printed stack trace. Timeouts print no trace.
            onError(new ConnectException("连接服务器失败请检查网络或稍后再试"));
            ex.printStackTrace();
        } else {
            onError(ex);
            ex.printStackTrace();
        }
    }

    // 连接超时
    public abstract void onTimeOut();

    // 访问出错
    public abstract void onError(Throwable throwable);

}
