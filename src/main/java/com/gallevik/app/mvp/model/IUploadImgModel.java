package com.gallevik.app.mvp.model;

import com.gallevik.app.bean.UploadFileInfo;
import com.gallevik.app.bean.UploadImageInfoBean;

/**
 * Declares two void uploads: uploadImg takes an UploadImageInfoBean and uploadImg2 takes an
 * UploadFileInfo.
 */
public interface IUploadImgModel {

    void uploadImg(UploadImageInfoBean imageInfoBean);

    void uploadImg2(UploadFileInfo fileInfo);
}
