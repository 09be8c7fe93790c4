package com.gallevik.app.bean;

import java.util.List;

/**
 * Answer of the map web service's batch reverse geocoding; infocode "10000" means success and the
 * regeocodes come in the order of the points asked for.
 */
public class RegoCodeFormatBean {

    private String infocode;
    private String info;
    private List<RegeocodesBean> regeocodes;

    public String getInfocode() {
        return infocode;
    }

    public String getInfo() {
        return info;
    }

    public List<RegeocodesBean> getRegeocodes() {
        return regeocodes;
    }

    public static class RegeocodesBean {

        private String formatted_address;
        private AddressComponentBean addressComponent;

        public String getFormatted_address() {
            return formatted_address;
        }

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public static class AddressComponentBean {

            private String province;
            private String city;

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }
        }
    }
}
