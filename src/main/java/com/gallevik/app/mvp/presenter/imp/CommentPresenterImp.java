/*
 * Requests a page of comments for a store id through a CommentModelImp and hands the resulting
 * CommentBean or the error message to the view.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.CommentBean;
import com.gallevik.app.mvp.model.ICommentModel;
import com.gallevik.app.mvp.model.imp.CommentModelImp;
import com.gallevik.app.mvp.presenter.ICommentPresenter;
import com.gallevik.app.mvp.view.ICommentView;

public class CommentPresenterImp implements ICommentPresenter{

    private ICommentView mView;
    private ICommentModel mModel;

    public CommentPresenterImp(ICommentView mView) {
        this.mView = mView;
        mModel = new CommentModelImp(this);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }

    @Override
    public void onGetComments(CommentBean commentList) {
        mView.onGetComments(commentList);
    }

    /**
     * sid and page are passed to the model unchanged; no paging arithmetic happens here.
     */
    @Override
    public void getComment(long sid, int page) {
        mModel.getComment(sid, page);
    }
}
