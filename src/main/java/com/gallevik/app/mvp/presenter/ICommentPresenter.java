/*
 * Contract for loading a store's comments page by page as a CommentBean.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.CommentBean;

public interface ICommentPresenter extends BasePresenter {

    void getComment(long storeId, int page);

    void onGetComments(CommentBean commentBean);
}
