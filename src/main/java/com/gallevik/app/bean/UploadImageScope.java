package com.gallevik.app.bean;

/**
 * Business category attached to an uploaded image or file.
 */
public enum   UploadImageScope {
    //用户信息
    User,
    //安全链接相关
    Security,
    //订单相关
    Order,
    //维养相关
    Health,
    //平台后台相关
    Platform,
    //审核相关信息
    Audit,
    //支付相关信息
    Payment,
    //商家相关信息
    Shop,
    //车辆信息信息
    Vehicle
}
