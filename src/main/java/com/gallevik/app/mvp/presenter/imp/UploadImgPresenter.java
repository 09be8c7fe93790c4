/*
 * Relays image uploads from a view to an upload model and passes results back. uploadImg and
 * uploadImg2 each forward one request type to the model, and the two success overloads and onError
 * hand what they receive straight to the view.
 */
package com.gallevik.app.mvp.presenter.imp;

import com.gallevik.app.bean.UploadFileInfo;
import com.gallevik.app.bean.UploadFileResponseBean;
import com.gallevik.app.bean.UploadImageInfoBean;
import com.gallevik.app.mvp.model.IUploadImgModel;
import com.gallevik.app.mvp.model.imp.UploadImgModelImp;
import com.gallevik.app.mvp.presenter.IUploadImgPresenter;
import com.gallevik.app.mvp.view.IUploadImgView;

/**
 * 上传照片
 */
public class UploadImgPresenter implements IUploadImgPresenter {
    /**
     * This field initializer runs before the constructor body sets mView, so the model receives
     * this presenter while mView is still null.
     */
    private IUploadImgModel mModel = new UploadImgModelImp(this);
    private IUploadImgView mView;

    public UploadImgPresenter(IUploadImgView view) {
        this.mView = view;
    }

    @Override
    public void uploadImg(UploadImageInfoBean info) {
        mModel.uploadImg(info);
    }

    @Override
    public void onUploadImgSuccess(UploadImageInfoBean info) {
        mView.onUploadImgSuccess(info);
    }

    @Override
    public void onUploadImgSuccess(UploadFileResponseBean file) {
        mView.onUploadImgSuccess(file);
    }

    @Override
    public void uploadImg2(UploadFileInfo info) {
        mModel.uploadImg2(info);
    }

    @Override
    public void onError(String errorMsg) {
        mView.onError(errorMsg);
    }


}
