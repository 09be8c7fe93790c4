/*
 * Holds a selected province, city and area as DictionaryRootItem values; each starts null, and
 * nothing checks that the three belong together.
 */
package com.gallevik.app.bean;

public class DictionaryBean2 {
    private DictionaryRootItem province;    // 省份
    private DictionaryRootItem city;    // 城市
    /**
     * area may stay null independently of the other two.
     */
    private DictionaryRootItem area;

    public DictionaryRootItem getProvince() {
        return province;
    }

    public void setProvince(DictionaryRootItem province) {
        this.province = province;
    }

    public DictionaryRootItem getCity() {
        return city;
    }

    public void setCity(DictionaryRootItem city) {
        this.city = city;
    }

    public DictionaryRootItem getArea() {
        return area;
    }

    public void setArea(DictionaryRootItem area) {
        this.area = area;
    }
}
