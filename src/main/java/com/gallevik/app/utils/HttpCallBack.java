/*
 * Callback for a request: success with a result, error message, finish, cancel.
 */
package com.gallevik.app.utils;

public interface HttpCallBack<T> {

    void onSuccess(T obj);

    void onError(String message);

    void onFinish();

    void onCancel();
}
