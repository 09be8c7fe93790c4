package com.gallevik.app.bean;

import com.gallevik.app.http.Security;

/**
 * Answer of the WeChat login: the session security plus whether the WeChat account is bound to a
 * phone number, and that number.
 */
public class WeChatLoginSecurity extends Security {

    private boolean bindWechat;
    private String mobile;

    public boolean isBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(boolean bindWechat) {
        this.bindWechat = bindWechat;
    }

    public String getMobile() {
        return mobile;
    }
}
