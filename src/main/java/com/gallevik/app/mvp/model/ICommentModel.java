/*
 * Declares one void call that fetches a store's comments by store ID and page number.
 */
package com.gallevik.app.mvp.model;

public interface ICommentModel {

    /**
     * @param storeId
     */
    void getComment(long storeId, int page);

}
