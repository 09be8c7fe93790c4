package com.gallevik.app.bean;

import java.io.Serializable;

/**
 * The WeChat OAuth token answer (oauth2/access_token); passed on to the bind screen in a Bundle.
 */
public class WechatLoginToken implements Serializable {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
