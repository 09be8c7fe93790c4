package com.gallevik.app.mvp.model;

public interface IWeChatTokenModel {

    void getAccessToken(String wxAppId, String wxAppSecret, String wxCode);

    void getUserInfo(String accessToken, String openId);

    /**
     * platformType is a boxed Integer, so null compiles; sex is passed as a String.
     */
    void weChatLogin(String openId, String headImgUrl, String nickName, String sex, String country, Integer platformType);

    void getUserInfoFromCHH(String token);

}
