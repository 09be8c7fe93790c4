/*
 * Carries a WeChat sign-in through several steps and reports each result straight to a view.
 * getAccessToken exchanges an authorization code for a token at WeChat's OAuth endpoint.
 * getUserInfo uses that token and the openid to fetch the WeChat profile. weChatLogin then sends
 * the openid, mobile, verification code and profile fields to the app's own server. Nothing is
 * stored between calls, so the caller must take each step's inputs from the previous step's
 * callback.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.WeChatLoginSecurity;
import com.gallevik.app.bean.WeChatUserInfo;
import com.gallevik.app.bean.WechatLoginToken;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IWeChatTokenModel;
import com.gallevik.app.mvp.view.IWeChatTokenView;
import com.gallevik.app.utils.JSONUtils;
import com.gallevik.app.utils.L;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class WeChatTokenModelImp implements IWeChatTokenModel {
    /**
     * The only receiver of results; each call reports to it through its own typed callback or
     * through onError.
     */
    private IWeChatTokenView mView;
    private final String TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
    private final String USER_INFO = "https://api.weixin.qq.com/sns/userinfo";

    public WeChatTokenModelImp(IWeChatTokenView mView) {
        this.mView = mView;
    }

    @Override
    public void getAccessToken(String appid, String secret, String code) {
        RequestParams entity = new RequestParams(TOKEN_URL);
        entity.addBodyParameter("appid", appid);
        entity.addBodyParameter("secret", secret);
        entity.addBodyParameter("code", code);
        // grant_type is fixed because this method only handles the authorization-code exchange.
        entity.addBodyParameter("grant_type", "authorization_code");
        // doGet2 delivers the raw body as a String rather than a Response, so there is no success
        // flag to check. Whatever JSON comes back is parsed into WechatLoginToken and passed on.
        Request.doGet2(entity, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String wechatLoginToken) {
                WechatLoginToken token = JSONUtils.Json2Obj(WechatLoginToken.class, wechatLoginToken);
                mView.onGetWeChatLoginToken(token);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                mView.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }
        });
    }

    @Override
    public void getUserInfo(String token, String openId) {
        RequestParams entity = new RequestParams(USER_INFO);
        entity.addBodyParameter("access_token",token);
        entity.addBodyParameter("openid",openId);
        // As in getAccessToken, the raw body is parsed into WeChatUserInfo without any success
        // check.
        Request.doGet2(entity, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                WeChatUserInfo info = JSONUtils.Json2Obj(WeChatUserInfo.class, s);
                mView.onGetWeChatUserInfo(info);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                mView.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }
        });
    }

    @Override
    public void weChatLogin(String openId, String mobile, String verCode, String nickName, String avatar, Integer sex) {
        RequestParams entity = new RequestParams(HTTP_HOST.Channel.Chh.WECHAT_LOGIN);
        entity.addBodyParameter("openid", openId);
        // The mobile number is sent under the name username and the verification code under the
        // name password.
        entity.addBodyParameter("username", mobile);
        entity.addBodyParameter("password", verCode);
        entity.addBodyParameter("nickname", nickName);
        entity.addBodyParameter("avatar", avatar);
        // A null sex is sent as a null value. Any other value is sent in its decimal string form,
        // so 1 becomes "1".
        entity.addBodyParameter("sex", sex == null ? null : sex.toString());
        Request.doPost(entity, false, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    WeChatLoginSecurity security = JSONUtils.Json2Obj(WeChatLoginSecurity.class, response.getData());
                    mView.onWeChatLogged(security);
                } else {
                    // Server failures are split by error code: one code is turned into a login
                    // result and every other code becomes an error message. A switch on a String
                    // throws NullPointerException if getErrorCode returns null.
                    switch (response.getErrorCode()) {
                        // WeChat account not yet bound
                        case "B1010111":
                            // A new WeChatLoginSecurity with bindWechat set to false goes through
                            // onWeChatLogged. The view therefore gets this case through the login
                            // callback and can tell it apart by the bind flag, not through
                            // onError.
                            WeChatLoginSecurity security = new WeChatLoginSecurity();
                            security.setBindWechat(false);
                            mView.onWeChatLogged(security);
                            break;
                        default:
                            mView.onError(response.getMessage());
                            break;
                    }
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
                mView.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {

            }
        });
    }

    @Override
    public void getUserInfoFromCHH(String code) {
        RequestParams entity = new RequestParams(HTTP_HOST.WeChat.GET_USER_INFO);
        entity.addBodyParameter("code", code);

        Request.doGet(entity, false, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                // This method only logs the response data through L.i. It reports nothing to the
                // view, whether the call succeeds or fails.
                L.i(result.getData());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {

            }

            @Override
            public void onTimeOut() {

            }
        });
    }
}
