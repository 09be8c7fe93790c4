package com.gallevik.model;

/**
 * One page of the service banner: the address of its picture.
 */
public class ADInfo {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
