/*
 * Receives comments as one CommentBean, with errors through BaseView.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.CommentBean;

public interface ICommentView extends BaseView{
    void onGetComments(CommentBean data);
}
