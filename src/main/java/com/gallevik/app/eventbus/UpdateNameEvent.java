package com.gallevik.app.eventbus;

/**
 * Event carrying a new nick name, fixed at construction.
 */
public class UpdateNameEvent {

    private String newName;

    public UpdateNameEvent(String newName) {
        this.newName = newName;
    }

    public String getNewName() {
        return newName;
    }
}
