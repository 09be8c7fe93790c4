/*
 * Relays a region request from the view to a model and the model's answers back to the view. The
 * constructor stores the view, then builds an AdministrativeRegionModelImp and passes it this
 * presenter, so the model can call onGetRegion or onError. Both of those hand their argument to
 * the view unchanged, and the presenter keeps no other state.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.mvp.model.IAdministrativeRegionModel;
import com.gallevik.app.mvp.model.imp.AdministrativeRegionModelImp;
import com.gallevik.app.mvp.presenter.IAdministrativeRegionPresenter;
import com.gallevik.app.mvp.view.IAdministrativeRegionView;

public class AdministrativeRegionPresenterImp implements IAdministrativeRegionPresenter{

    private IAdministrativeRegionView mView;
    private IAdministrativeRegionModel mModel;

    public AdministrativeRegionPresenterImp(IAdministrativeRegionView mView) {
        this.mView = mView;
        this.mModel = new AdministrativeRegionModelImp(this);
    }

    @Override
    public void onError(String msg) {
        mView.onError(msg);
    }

    @Override
    public void onGetRegion(DictionaryBean region) {
        mView.onGetRegion(region);
    }

    @Override
    public void getRegion() {
        mModel.getRegion();
    }
}
