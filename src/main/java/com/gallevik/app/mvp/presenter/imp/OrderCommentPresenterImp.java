/*
 * Sends an order rating to OrderCommentModelImp and tells the view whether it succeeded or failed.
 * The model is created in a field initializer with this presenter, so it exists before the
 * constructor stores the view.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.mvp.model.IOrderCommentModel;
import com.gallevik.app.mvp.model.imp.OrderCommentModelImp;
import com.gallevik.app.mvp.presenter.IOrderCommentPresenter;
import com.gallevik.app.mvp.view.IOrderCommentView;

public class OrderCommentPresenterImp implements IOrderCommentPresenter {

    private IOrderCommentModel mCommentModel = new OrderCommentModelImp(this);
    private IOrderCommentView mCommentView;

    public OrderCommentPresenterImp(IOrderCommentView view) {
        mCommentView = view;
    }

    @Override
    public void onCommentSuccess() {
        mCommentView.onCommentSuccess();
    }

    /**
     * orderNo, score and comment reach the model's orderComment unchanged. score is not
     * range-checked here.
     */
    @Override
    public void submitComment(String orderNo, int score, String comment) {
        mCommentModel.orderComment(orderNo,score,comment);
    }

    @Override
    public void onError(String errorMsg) {
        mCommentView.onError(errorMsg);
    }
}
