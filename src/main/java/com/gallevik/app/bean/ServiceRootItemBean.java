package com.gallevik.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A category of a store's services. Part of StoreBean, so Serializable.
 */
public class ServiceRootItemBean implements Serializable {

    private String name;
    private List<ServiceItemBean> list;

    public String getName() {
        return name;
    }

    public List<ServiceItemBean> getList() {
        return list;
    }
}
