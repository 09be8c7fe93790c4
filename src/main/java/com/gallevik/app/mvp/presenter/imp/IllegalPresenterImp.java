/*
 * Requests the illegal list for a vid through an IllegalModelImp. It passes back to the view one
 * of three things: the list of IllegalDetailBean, an error message, or a signal that information
 * is incomplete.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.IllegalDetailBean;
import com.gallevik.app.mvp.model.IIllegalModel;
import com.gallevik.app.mvp.model.imp.IllegalModelImp;
import com.gallevik.app.mvp.presenter.IIllegalPresenter;
import com.gallevik.app.mvp.view.IIllegalView;

import java.util.List;

public class IllegalPresenterImp implements IIllegalPresenter {

    private IIllegalView mView;
    private IIllegalModel mModel;

    public IllegalPresenterImp(IIllegalView mView) {
        this.mView = mView;
        this.mModel = new IllegalModelImp(this);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }

    @Override
    public void onGetIllegalList(List<IllegalDetailBean> detail) {
        mView.onGetIllegalList(detail);
    }

    @Override
    public void getIllegalList(long vid) {
        mModel.getIllegalList(vid);
    }

    /**
     * Carries no data, so the view learns only that this case occurred, separately from onError
     * and onGetIllegalList.
     */
    @Override
    public void onIncompleteInformation() {
        mView.onIncompleteInformation();
    }
}
