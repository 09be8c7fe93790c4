/*
 * Receives WeChat login callbacks. initView registers the app and hands the launching intent to
 * the SDK, so the result arrives in onResp; a successful authorization code is exchanged for a
 * token through the model. The token's openid is then sent to weChatLogin, and the reply decides
 * the path: an account already bound to WeChat proceeds through onLoginSuccess, otherwise
 * BindAccountActivity opens with the token. mToken carries the token from the token callback to
 * the delayed bind step.
 */
package com.gallevik.app.wxapi;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.gallevik.app.R;
import com.gallevik.app.activity.BaseLoginActivity;
import com.gallevik.app.activity.BindAccountActivity;
import com.gallevik.app.bean.UserBean;
import com.gallevik.app.bean.WeChatLoginSecurity;
import com.gallevik.app.bean.WeChatUserInfo;
import com.gallevik.app.bean.WechatLoginToken;
import com.gallevik.app.eventbus.CloseLoginPageEvent;
import com.gallevik.app.mvp.model.IWeChatTokenModel;
import com.gallevik.app.mvp.model.imp.WeChatTokenModelImp;
import com.gallevik.app.mvp.view.IWeChatTokenView;
import com.gallevik.app.utils.L;
import com.gallevik.app.utils.T;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseLoginActivity implements IWXAPIEventHandler, IWeChatTokenView {

    private IWXAPI wxApi;
    private WechatLoginToken mToken;
    private IWeChatTokenModel mWeChatTokenModel;

    @Override
    public int initContent() {
        return R.layout.activity_wechat_login_response;
    }


    @Override
    public void initView() {
        // Fullscreen is set before the base view setup runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.initView();
        mWeChatTokenModel = new WeChatTokenModelImp(this);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Any non-OK code finishes the activity, as does an OK response that is not an
        // authorization response.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //正确返回
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    // The model reports back through onGetWeChatLoginToken, or through onError,
                    // which closes this screen.
                    mWeChatTokenModel.getAccessToken("YOUR_WECHAT_APP_ID",
                            "YOUR_WECHAT_APP_SECRET",authResp.code);
                } else {
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                L.e("用户取消~~~~~【】【】【】");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                L.e("用户拒绝~~~~~【】【】【");
                finish();
                break;
            default:
                finish();
                break;
        }

    }

    @Override
    public void onGetWeChatLoginToken(WechatLoginToken token) {
        // Kept so the delayed bind step can pass it on.
        mToken = token;
        // Only the openid is sent; the other login fields are null.
        mWeChatTokenModel.weChatLogin(token.getOpenid(),null,null,null,
                null,null);
    }

    @Override
    public void onGetWeChatUserInfo(WeChatUserInfo weChatUserInfo) {

    }

    @Override
    public void onWeChatLogged(WeChatLoginSecurity weChatLoginSecurity) {
        if (weChatLoginSecurity.isBindWechat()) {
            onLoginSuccess(weChatLoginSecurity,weChatLoginSecurity.getMobile());
        } else {
            // After a 500 ms delay the token goes to the bind screen under the key "wechat_token",
            // and this activity closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("wechat_token",mToken);
                    to(BindAccountActivity.class,bundle);
                    WXEntryActivity.this.finish();
                }
            },500);
        }
    }

    @Override
    public void onError(String error) {
        // Logs and shows the message, then closes, which ends the login flow here.
        L.e(error);
        T.showShort(this, error);
        finish();
    }

    @Override
    public void onGetUserInfo(UserBean userData) {
        super.onGetUserInfo(userData);
        // Posted so the login screen subscribed to this event can close itself before this
        // activity finishes.
        EventBus.getDefault().post(new CloseLoginPageEvent());
        WXEntryActivity.this.finish();
    }
}
