package com.gallevik.app.bean;

/**
 * An insurance company. The id is a String; screens keep it in a view tag and cast it back.
 */
public class InsuranceCompanyBean {

    private String id;
    private String name;
    private String ico;
    private String phone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIco() {
        return ico;
    }

    public String getPhone() {
        return phone;
    }
}
