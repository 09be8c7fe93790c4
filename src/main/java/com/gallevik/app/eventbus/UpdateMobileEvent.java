/*
 * Carries a new mobile string given at construction; the package-private field can also be changed
 * through the setter.
 */
package com.gallevik.app.eventbus;

public class UpdateMobileEvent {

    String newMobile;

    public UpdateMobileEvent(String newMobile) {
        this.newMobile = newMobile;
    }

    public String getNewMobile() {
        return newMobile;
    }

    public void setNewMobile(String newMobile) {
        this.newMobile = newMobile;
    }
}
