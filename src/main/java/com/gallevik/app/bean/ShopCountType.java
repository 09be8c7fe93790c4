package com.gallevik.app.bean;

/**
 * 统计类型
 */
public enum ShopCountType {

    /**
     * valueOf() accepts only these five names, so renaming a constant breaks lookups by name.
     */
    Arrive, //到达商家
    ShopShare, //商家分享
    ShopShareEffect, //商家分享效果
    BizShare, //项目详情分享
    BizShareEffect //项目分享效果
}
