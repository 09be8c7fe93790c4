/*
 * Holds one driving summary: mileage and fuel totals as text, a float health score, per-day
 * mileage and fuel chart points, a list of driving records and a lock-car flag. Two nested classes
 * model the chart points, each pairing a day label with one float value. The class only stores
 * what its setters receive and derives, checks or copies nothing. Getters therefore hand back the
 * same list objects that were set, and a list that was never set stays null.
 */
package com.gallevik.app.bean;

import java.util.List;

public class DrivingDetailInfoBean {

    /**
     * Kept as a String, unlike the float mileage of each MileageChartBean point, so any arithmetic
     * on the total must parse it first.
     */
    private String mileage;
    private String fuel;
    private float health;
    private List<MileageChartBean> mileageChart;
    private List<FuelChartBean> fuelChart;
    /**
     * Named stroke but typed as a list of DrivingRecordBean, one element per record.
     */
    private List<DrivingRecordBean> stroke;
    private boolean lockCarEnable;

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public List<MileageChartBean> getMileageChart() {
        return mileageChart;
    }

    public void setMileageChart(List<MileageChartBean> mileageChart) {
        this.mileageChart = mileageChart;
    }

    public List<FuelChartBean> getFuelChart() {
        return fuelChart;
    }

    public void setFuelChart(List<FuelChartBean> fuelChart) {
        this.fuelChart = fuelChart;
    }

    public List<DrivingRecordBean> getStroke() {
        return stroke;
    }

    public void setStroke(List<DrivingRecordBean> stroke) {
        this.stroke = stroke;
    }

    public boolean isLockCarEnable() {
        return lockCarEnable;
    }

    public void setLockCarEnable(boolean lockCarEnable) {
        this.lockCarEnable = lockCarEnable;
    }

    public static class MileageChartBean {

        private String day;
        private float mileage;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public float getMileage() {
            return mileage;
        }

        public void setMileage(float mileage) {
            this.mileage = mileage;
        }
    }

    public static class FuelChartBean {

        private String day;
        private float fuel;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public float getFuel() {
            return fuel;
        }

        public void setFuel(float fuel) {
            this.fuel = fuel;
        }
    }
}
