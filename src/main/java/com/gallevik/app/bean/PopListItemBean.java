/*
 * Holds one text item in a protected field that subclasses can reach.
 */
package com.gallevik.app.bean;

public class PopListItemBean {

    protected String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
