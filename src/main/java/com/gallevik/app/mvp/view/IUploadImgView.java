/*
 * onUploadImgSuccess is overloaded for the two upload results, UploadImageInfoBean and
 * UploadFileResponseBean, so implementers must handle both.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.UploadFileResponseBean;
import com.gallevik.app.bean.UploadImageInfoBean;

/**
 * 上传照片
 */
public interface IUploadImgView {
    void onUploadImgSuccess(UploadImageInfoBean data);
    void onError(String error);

    void onUploadImgSuccess(UploadFileResponseBean file);
}
