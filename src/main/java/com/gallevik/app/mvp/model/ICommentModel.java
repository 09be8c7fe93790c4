package com.gallevik.app.mvp.model;

/**
 * type is a plain int; only 0 (store) and 1 (goods) are documented on getComment.
 */
public interface ICommentModel {

    /**
     * @param storeId
     * @param type 评论类型：0：门店，1：车品
     */
    void getComment(long storeId, int type);

}
