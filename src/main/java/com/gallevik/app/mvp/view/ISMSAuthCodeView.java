/*
 * Sending and checking an SMS code each report success without data; failures come as one message.
 */
package com.gallevik.app.mvp.view;

/**
 * 短信验证码view
 */
public interface ISMSAuthCodeView {
    void onCheckedSMSCode();
    void onGetSMSCode();

    void onError(String msg);
}
