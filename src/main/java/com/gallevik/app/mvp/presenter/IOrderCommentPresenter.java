/*
 * Contract for submitting an order comment with a score and receiving either success or an error
 * message.
 */
package com.gallevik.app.mvp.presenter;

public interface IOrderCommentPresenter {

    void onCommentSuccess();

    void onError(String s);

    void submitComment(String orderNo, int score, String comment);
}
