/*
 * Declares paged void fetches for order, system and car notices, plus one argument-less unread
 * request.
 */
package com.gallevik.app.mvp.model;

public interface IOrderNoticeModel {

    void getOrderNotice(int page);

    void getSysNotice(int page);

    void getCarNotice(int page);

    void getUnRead();

}
