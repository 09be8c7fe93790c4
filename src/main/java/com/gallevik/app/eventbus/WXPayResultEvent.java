/*
 * Holds a WeChat OpenSDK BaseResp, which stays null until setBaseResp is called.
 */
package com.gallevik.app.eventbus;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXPayResultEvent {
    private BaseResp baseResp;

    public BaseResp getBaseResp() {
        return baseResp;
    }

    public void setBaseResp(BaseResp baseResp) {
        this.baseResp = baseResp;
    }
}
