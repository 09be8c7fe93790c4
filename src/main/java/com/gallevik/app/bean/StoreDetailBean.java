/*
 * Holds the parsed detail of one store for its page, read only through getters. The nested
 * SlidersBean holds photo paths and TypeBean holds the store type. Unlike StoreBean it is not
 * Serializable, so it cannot travel as a Serializable extra.
 */
package com.gallevik.app.bean;

import java.util.List;

/**
 * The detail page of a store: contact, description, licence and certificate images, photos.
 */
public class StoreDetailBean {

    /**
     * A long, as in StoreBean and StoreBriefBean, so the same store id fits all three.
     */
    private long sid;
    private String name;
    /**
     * Service hours.
     */
    private String service;
    private String addr;
    private String phone;
    private String desc;
    /**
     * An array that may be null, or of length 0 when the store has no tags.
     */
    private String[] tag;
    private String licenseImage;
    private String certImage;
    /**
     * One SlidersBean per photo, each holding only an image path.
     */
    private List<SlidersBean> sliders;
    private int settlementLevel;
    private TypeBean type;
    /**
     * Logo image path.
     */
    private String log;
    /**
     * Whether the user has collected the store.
     */
    private boolean collect;

    public long getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getService() {
        return service;
    }

    public String getAddr() {
        return addr;
    }

    public String getPhone() {
        return phone;
    }

    public String getDesc() {
        return desc;
    }

    public String[] getTag() {
        return tag;
    }

    public String getLicenseImage() {
        return licenseImage;
    }

    public String getCertImage() {
        return certImage;
    }

    public List<SlidersBean> getSliders() {
        return sliders;
    }

    public int getSettlementLevel() {
        return settlementLevel;
    }

    public TypeBean getType() {
        return type;
    }

    public String getLog() {
        return log;
    }

    public boolean isCollect() {
        return collect;
    }

    public static class SlidersBean {

        private String image;

        public String getImage() {
            return image;
        }
    }

    /**
     * Store type; id is a key of StoreConstant.STORE_TYPE.
     */
    public static class TypeBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
