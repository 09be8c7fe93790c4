package com.gallevik.app.bean;

import java.util.List;
import java.util.Map;

/**
 * The app theme: home slides, logos by place (e.g. "regisit", "card") and the VIP card look of
 * each VIP level.
 */
public class ThemeBean {

    private List<SliderBean> slider;
    private Map<String, LogoBean> logo;
    /**
     * Card looks indexed by VIP level, level 0 first.
     */
    private List<VipCardItem> viewCar;

    public List<SliderBean> getSlider() {
        return slider;
    }

    public Map<String, LogoBean> getLogo() {
        return logo;
    }

    /**
     * The card look for a VIP level, or null when the theme has none for it.
     */
    public VipCardItem getViewCarItem(int vipLevel) {
        if (viewCar == null || vipLevel < 0 || vipLevel >= viewCar.size()) {
            return null;
        }
        return viewCar.get(vipLevel);
    }

    public static class SliderBean {

        private String img;
        private String link;

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }
    }

    public static class LogoBean {

        private String value;
        /**
         * True when the place shows the app's default image.
         */
        private boolean defaults;

        public String getValue() {
            return value;
        }

        public boolean isDefaults() {
            return defaults;
        }
    }
}
