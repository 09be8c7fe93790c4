/*
 * Declares one void call that posts an integer score and comment text for an order number.
 */
package com.gallevik.app.mvp.model;

public interface IOrderCommentModel {

    void orderComment(String orderNO, int score, String comment);

}
