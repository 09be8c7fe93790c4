package com.gallevik.model;

/**
 * One insurance option shown as a tag in TypesOfInsuranceActivity.
 */
public class BaoXian {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The tag text: TagAdapter shows each item through toString().
     */
    @Override
    public String toString() {
        return name;
    }
}
