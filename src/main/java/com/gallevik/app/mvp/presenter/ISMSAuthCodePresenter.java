/*
 * Declares SMS code requests and checks, their no-argument success callbacks, and onError for
 * failures; unlike most presenters here it does not extend BasePresenter.
 */
package com.gallevik.app.mvp.presenter;

public interface ISMSAuthCodePresenter {

    void getSMSAuthCode(String account,String verify);

    void checkSMSAuthCode(String mobile, String code);

    void onGetSMSCode();

    void onCheckedSMSCode();

    void getSMSAuthCode(String account,String verify,String type);

    void onError(String msg);
}
