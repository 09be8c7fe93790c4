/*
 * Shared error callback: any view interface extending it receives a failure as one message string.
 */
package com.gallevik.app.mvp.view;

public interface BaseView {
    void onError(String error);
}
