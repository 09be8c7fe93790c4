// Stand-in for the legacy WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (the old package is
// not served here): creates an IWXAPI that passes each call to the served opensdk IWXAPI
// (com.tencent.mm.opensdk.openapi), which does the same work.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new OpenSdkApi(com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId));
    }

    private static class OpenSdkApi implements IWXAPI {
        private final com.tencent.mm.opensdk.openapi.IWXAPI api;

        OpenSdkApi(com.tencent.mm.opensdk.openapi.IWXAPI api) {
            this.api = api;
        }

        @Override
        public boolean registerApp(String appId) {
            return api.registerApp(appId);
        }

        @Override
        public int getWXAppSupportAPI() {
            return api.getWXAppSupportAPI();
        }

        @Override
        public boolean sendReq(PayReq req) {
            com.tencent.mm.opensdk.modelpay.PayReq payReq = new com.tencent.mm.opensdk.modelpay.PayReq();
            payReq.appId = req.appId;
            payReq.partnerId = req.partnerId;
            payReq.prepayId = req.prepayId;
            payReq.nonceStr = req.nonceStr;
            payReq.timeStamp = req.timeStamp;
            payReq.packageValue = req.packageValue;
            payReq.sign = req.sign;
            payReq.extData = req.extData;
            return api.sendReq(payReq);
        }
    }
}
