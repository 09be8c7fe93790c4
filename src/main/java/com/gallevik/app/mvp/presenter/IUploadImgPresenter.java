/*
 * Declares two image upload requests, one taking UploadImageInfoBean and one taking
 * UploadFileInfo, with overloaded onUploadImgSuccess callbacks told apart by parameter type, plus
 * onError.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.UploadFileInfo;
import com.gallevik.app.bean.UploadFileResponseBean;
import com.gallevik.app.bean.UploadImageInfoBean;

public interface IUploadImgPresenter {

    void uploadImg(UploadImageInfoBean imageInfoBean);

    void uploadImg2(UploadFileInfo fileInfo);

    void onUploadImgSuccess(UploadImageInfoBean uploadImageInfoBean);

    void onUploadImgSuccess(UploadFileResponseBean responseBean);

    void onError(String msg);
}
