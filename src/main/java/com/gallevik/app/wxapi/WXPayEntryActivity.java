/*
 * Receives WeChat payment callbacks: it registers the app, passes the launching intent to the SDK,
 * and forwards each response to other screens over the default EventBus before closing.
 */
package com.gallevik.app.wxapi;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    LinearLayout page;

    @Override
    public int initContent() {
        return R.layout.loading_dialog;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        page = (LinearLayout) findViewById(R.id.page);

        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }



    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // The whole BaseResp is posted, so subscribers must check its type and errCode; the post
        // happens before finish.
        EventBus.getDefault().post(resp);
        finish();
    }
}
