package com.gallevik.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A region entry; refer holds the parent's id. children is built on the client and starts empty.
 */
public class DictionaryItem implements Serializable {

    private String id;
    private String name;
    private String refer;
    private List<DictionaryItem> children = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRefer() {
        return refer;
    }

    public List<DictionaryItem> getChildren() {
        return children;
    }

    public void setChildren(List<DictionaryItem> children) {
        this.children = children;
    }
}
