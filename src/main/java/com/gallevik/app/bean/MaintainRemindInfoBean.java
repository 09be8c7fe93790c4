/*
 * Holds maintenance reminder data: lastHealth and healthTire as text, and healthDuration as an int
 * that reads 0 when never set. The class stores and returns these values with no checks and
 * nothing derived.
 */
package com.gallevik.app.bean;

public class MaintainRemindInfoBean {

    private String lastHealth;
    private String healthTire;
    private int healthDuration;

    public String getLastHealth() {
        return lastHealth;
    }

    public void setLastHealth(String lastHealth) {
        this.lastHealth = lastHealth;
    }

    public String getHealthTire() {
        return healthTire;
    }

    public void setHealthTire(String healthTire) {
        this.healthTire = healthTire;
    }

    public int getHealthDuration() {
        return healthDuration;
    }

    public void setHealthDuration(int healthDuration) {
        this.healthDuration = healthDuration;
    }
}
