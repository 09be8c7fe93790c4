/*
 * Uploads an image in one of two forms and reports the stored result to the presenter given at
 * construction. uploadImg sends a local file as a multipart POST and hands onUploadImgSuccess the
 * value setUri returns for the caller's bean. uploadImg2 sends base64 text to a second endpoint
 * and hands over the parsed response bean itself. In both, server failures and transport errors go
 * to onError, while timeouts and cancellations produce no callback.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.UploadFileInfo;
import com.gallevik.app.bean.UploadFileResponseBean;
import com.gallevik.app.bean.UploadImageInfoBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IUploadImgModel;
import com.gallevik.app.mvp.presenter.IUploadImgPresenter;
import com.gallevik.app.utils.JSONUtils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class UploadImgModelImp implements IUploadImgModel{
    private IUploadImgPresenter mPresenter;

    public UploadImgModelImp(IUploadImgPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void uploadImg(final UploadImageInfoBean imageInfo) {
        RequestParams params=new RequestParams(HTTP_HOST.Upload.UPLOAD_IMG);
        // Multipart mode is set because the body carries a File, built from the path of the bean's
        // local location; biz goes as an ordinary parameter.
        params.setMultipart(true);
        params.addBodyParameter("file", new File(imageInfo.getLocalPath().getPath()));
        params.addParameter("biz",imageInfo.getBiz());
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onTimeOut() {

            }

            @Override
            public void onSuccess(Response response) {
                if(response.isSuccess()){
                    UploadFileResponseBean res=JSONUtils.Json2Obj(UploadFileResponseBean.class,response.getData());
                    // imageInfo is final so the callback can attach the server path to the bean
                    // the upload started from.
                    mPresenter.onUploadImgSuccess(imageInfo.setUri(res.getPath()));
                }else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onFinished() {

            }

            // Transport errors on this upload are forwarded, as in uploadImg2.
            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }
        });
    }

    @Override
    public void uploadImg2(final UploadFileInfo info) {
        RequestParams params=new RequestParams(HTTP_HOST.Upload.UPLOAD_IMG2);
        // No multipart flag here: the image travels as a base64 string body field, and biz is the
        // scope's toString.
        params.addBodyParameter("file",info.getBase64());
        params.addBodyParameter("biz",info.getScope().toString());
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if(response.isSuccess()){
                    UploadFileResponseBean res=JSONUtils.Json2Obj(UploadFileResponseBean.class,response.getData());
                    // The presenter gets the parsed response bean rather than the caller's info
                    // object, so the server path is read from that bean.
                    mPresenter.onUploadImgSuccess(res);
                }else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }
        });
    }
}
