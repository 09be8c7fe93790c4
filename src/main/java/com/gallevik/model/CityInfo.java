package com.gallevik.model;

/**
 * A city of the city database: its name and its pinyin, whose first letter groups the city list.
 */
public class CityInfo {

    private String name;
    private String pinyin;

    public CityInfo(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
