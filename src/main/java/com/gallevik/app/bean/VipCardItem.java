package com.gallevik.app.bean;

/**
 * Look of the VIP card for one level: background image and text colour ("#RRGGBB").
 */
public class VipCardItem {

    private String img;
    private String font;

    public String getImg() {
        return img;
    }

    public String getFont() {
        return font;
    }
}
