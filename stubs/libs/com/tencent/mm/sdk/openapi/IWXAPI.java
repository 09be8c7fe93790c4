// Stand-in for the legacy WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (the old package is not
// served here): the calls old code makes; WXAPIFactory returns one backed by the served opensdk.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    int getWXAppSupportAPI();

    boolean sendReq(PayReq req);
}
