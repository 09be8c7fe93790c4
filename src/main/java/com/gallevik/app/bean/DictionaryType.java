/*
 * Lists dictionary categories; the names are lowercase, so valueOf needs exactly these spellings.
 */
package com.gallevik.app.bean;

public enum DictionaryType {

    province,    // 省份
    city,    // 城市
    area,
    subbrand,
    series,
    mainbiz,
    subbiz,
    shopsort,
    keytag,
    typetag,
    shoptype,
    hotbiz,
    vehiclecolor,
    helpway
}
