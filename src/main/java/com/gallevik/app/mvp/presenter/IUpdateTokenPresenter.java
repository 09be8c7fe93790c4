/*
 * Declares a token refresh request and the callback that receives the new token string.
 */
package com.gallevik.app.mvp.presenter;

public interface IUpdateTokenPresenter {
    void updateToken();

    void onGetNewToken(String newToken);
}
