package com.gallevik.app.mvp.model;

/**
 * The three-argument getSMSAuthCode adds a type for changing the phone number; checkSMSAuthCode
 * takes no type.
 */
public interface ISMSAuthCodeModel {

    /**
     * 获取短信验证码
     * @param phone 手机号
     */
    void getSMSAuthCode(String phone, String verify);

    /**
     * 修改手机号获取短信验证码
     * @param phone 手机号
     * @param type 验证类型
     */
    void getSMSAuthCode(String phone, String verify, String type);

    /**
     * 校验验证码
     */
    void checkSMSAuthCode(String phone, String code);

}
