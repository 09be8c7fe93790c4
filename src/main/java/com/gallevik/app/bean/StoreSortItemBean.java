package com.gallevik.app.bean;

/**
 * A store sort option; id is the value sent as the sort parameter, "" for the default order.
 */
public class StoreSortItemBean extends PopListItemBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
