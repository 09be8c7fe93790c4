// Stand-in for the legacy WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (the old package is not
// served here): the prepay fields of a WeChat payment request. IWXAPI.sendReq copies them into the
// served opensdk PayReq.
package com.tencent.mm.sdk.modelpay;

public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
