/*
 * Holds the home page's advertisement slides parsed from JSON; each slide pairs an image string
 * with a value string, and nothing here changes after parsing.
 */
package com.gallevik.app.bean;

import java.util.List;

/**
 * Home page data: the advertisement slides.
 */
public class HomeIndexBean {

    private List<SlidervosBean> ads;

    public List<SlidervosBean> getAds() {
        return ads;
    }

    public static class SlidervosBean {

        private String img;
        private String value;

        public String getImg() {
            return img;
        }

        public String getValue() {
            return value;
        }
    }
}
