/*
 * Reads a vehicle license image through the Baidu OCR service in two chained HTTP calls and
 * reports the parsed fields or an error to the view given at construction. drivingLicenseScan
 * first requests an OAuth access token using client credentials. Only when that succeeds does its
 * callback call doScan, which posts the image with the token and parses the reply into a
 * DrivingLicenseBean. The token is held only for that one call, so every scan costs two requests.
 */
package com.gallevik.app.mvp.model.imp;

import android.text.TextUtils;

import com.gallevik.app.bean.BDTokenResult;
import com.gallevik.app.bean.DrivingLicenseBean;
import com.gallevik.app.mvp.model.IOCRModel;
import com.gallevik.app.mvp.view.IOCRView;
import com.gallevik.app.utils.JSONUtils;
import com.gallevik.app.utils.L;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class IOCRModelImp implements IOCRModel {

    private IOCRView mView;
    private final String DRIVING_LICENSE = "https://aip.baidubce.com/rest/2.0/ocr/v1/vehicle_license";
    private final String TOKEN_ = "https://aip.baidubce.com/oauth/2.0/token";
    public IOCRModelImp(IOCRView view) {
        mView = view;
    }

    @Override
    public void drivingLicenseScan(final String license) {
        RequestParams requestParams = new RequestParams(TOKEN_);
        requestParams.addParameter("grant_type","client_credentials");
        requestParams.addParameter("client_id","YOUR_BAIDU_CLIENT_ID");
        requestParams.addParameter("client_secret","YOUR_BAIDU_CLIENT_SECRET");
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                BDTokenResult tokenResult =JSONUtils.Json2Obj(BDTokenResult.class,result);
                // The scan has to wait for this callback because the token it needs exists only
                // here. The image string captured by the final parameter is forwarded unchanged.
                doScan(license,tokenResult.getAccess_token());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mView.onError("请确认行驶证是否在拍摄框内");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void getToken() {

    }


    private void doScan(final String license,String token){
        RequestParams params = new RequestParams(DRIVING_LICENSE);
        params.addParameter("image",license);
        params.addParameter("access_token",token);
        params.setHeader("Content-Type","application/x-www-form-urlencoded");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DrivingLicenseBean lic = JSONUtils.Json2Obj(DrivingLicenseBean.class,result);
               // A non-empty error_code marks a failed recognition. An error whose message is
               // exactly 111 is dropped without any view callback; every other error is logged and
               // reported with a fixed message.
               if (!TextUtils.isEmpty(lic.getError_code())){
                   if (!"111".equals(lic.getError_msg())){
                       L.e(lic.getError_msg());
                       mView.onError("请确认行驶证是否在拍摄框内");
                   }
               }else{
                   // The submitted image string is stored back on the bean, so the view receives
                   // the picture together with the recognized fields.
                   lic.setBase64(license);
                   mView.onGetDrivingLicense(lic);
               }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.e(ex.getMessage());
                mView.onError(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
