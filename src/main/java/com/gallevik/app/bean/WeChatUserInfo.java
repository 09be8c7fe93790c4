/*
 * Three profile fields, each read through a plain getter.
 */
package com.gallevik.app.bean;

/**
 * The WeChat user profile answer (sns/userinfo).
 */
public class WeChatUserInfo {

    private String headimgurl;
    private String nickname;
    /**
     * Boxed Integer, so an unfilled sex stays null instead of reading 0.
     */
    private Integer sex;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getSex() {
        return sex;
    }
}
