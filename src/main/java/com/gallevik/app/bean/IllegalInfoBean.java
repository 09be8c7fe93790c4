package com.gallevik.app.bean;

/**
 * What the violation query of a car needs: plate, engine and frame numbers and the query city.
 */
public class IllegalInfoBean {

    private String number;
    private String engineNo;
    private String classNo;
    private IllegalCityBean illegalCity;

    public String getNumber() {
        return number;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getClassNo() {
        return classNo;
    }

    public IllegalCityBean getIllegalCity() {
        return illegalCity;
    }

    public static class IllegalCityBean {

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
