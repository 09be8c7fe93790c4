/*
 * Relays a token refresh between a view and its model: updateToken goes down to the model, and
 * onGetNewToken passes the returned token up to the view unchanged.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.mvp.model.IUpdateTokenModel;
import com.gallevik.app.mvp.model.imp.UpdateTokenModelImp;
import com.gallevik.app.mvp.presenter.IUpdateTokenPresenter;
import com.gallevik.app.mvp.view.IUpdateTokenView;

/**
 * 更新TOKEN
 */
public class UpdateTokenPresenterImp implements IUpdateTokenPresenter{
    private IUpdateTokenView mView;
    private IUpdateTokenModel mModel;

    public UpdateTokenPresenterImp(IUpdateTokenView view){
        this.mView = view;
        // The model is built with this presenter as its argument, so each presenter owns its own
        // model instance.
        this.mModel = new UpdateTokenModelImp(this);
    }

    @Override
    public void updateToken() {
        mModel.updateToken();
    }

    @Override
    public void onGetNewToken(String token) {
        mView.onGetNewToken(token);
    }
}
