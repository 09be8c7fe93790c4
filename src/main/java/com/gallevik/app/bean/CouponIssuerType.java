package com.gallevik.app.bean;

/**
 * Reordering constants changes ordinal(); renaming one changes name().
 */
public enum CouponIssuerType {
   Platform, //平台
   Channel,  //渠道
   Shop;     //门店
}
