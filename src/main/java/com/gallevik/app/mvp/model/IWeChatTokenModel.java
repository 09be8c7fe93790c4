package com.gallevik.app.mvp.model;

public interface IWeChatTokenModel {

    void getAccessToken(String wxAppId, String wxAppSecret, String wxCode);

    void getUserInfo(String accessToken, String openId);

    /**
     * sex is a boxed Integer, so null compiles.
     */
    void weChatLogin(String openId, String mobile, String verCode, String nickName, String avatar, Integer sex);

    void getUserInfoFromCHH(String token);

}
