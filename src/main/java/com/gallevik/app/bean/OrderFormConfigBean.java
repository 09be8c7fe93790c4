/*
 * Maps one row of the dynaaction_form_config table through xUtils annotations: BIZ is the id
 * column, ITEMS holds text and AD holds a boolean.
 */
package com.gallevik.app.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "dynaaction_form_config")
public class OrderFormConfigBean {

    /**
     * As the id column, each row needs a distinct biz value.
     */
    @Column(name = "BIZ", isId = true)
    private String biz;
    @Column(name = "ITEMS")
    private String items;
    @Column(name = "AD")
    private boolean ad;

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }
}
