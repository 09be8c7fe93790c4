/*
 * Posting an order comment reports success without data, or an error message.
 */
package com.gallevik.app.mvp.view;

public interface IOrderCommentView {
    void onCommentSuccess();
    void onError(String msg);
}
