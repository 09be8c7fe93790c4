/*
 * Gets the refreshed token as a plain string, or an error message.
 */
package com.gallevik.app.mvp.view;

/**
 * 更新TOKEN
 */
public interface IUpdateTokenView {
    void onGetNewToken(String token);
    void onError(String msg);
}
