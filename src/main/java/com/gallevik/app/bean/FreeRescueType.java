package com.gallevik.app.bean;

/**
 * Valid values are only these six. valueOf() throws IllegalArgumentException for any other name.
 */
public enum FreeRescueType {

    NotJoin,    //未参与
    City,       //用户所在城市
    Area,       //区域
    ThreeKM,    //3公里
    FivesKM,    //5公里
    TenKM       //10公里
}
