/*
 * Three WeChat login results each have their own callback: the login token, the WeChat user info
 * and the app's login security data.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.WeChatLoginSecurity;
import com.gallevik.app.bean.WeChatUserInfo;
import com.gallevik.app.bean.WechatLoginToken;

/**
 * 微信access token view
 */
public interface IWeChatTokenView extends BaseView {
    void onGetWeChatLoginToken(WechatLoginToken token);
    void onGetWeChatUserInfo(WeChatUserInfo userInfo);
    void onWeChatLogged(WeChatLoginSecurity security);
}
