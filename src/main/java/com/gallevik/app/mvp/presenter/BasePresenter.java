/*
 * Shared error callback that the extending presenter interfaces use to receive failure messages.
 */
package com.gallevik.app.mvp.presenter;

public interface BasePresenter {
    void onError(String message);
}
