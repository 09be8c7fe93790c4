package com.gallevik.app.eventbus;

/**
 * Event carrying the new avatar path, fixed at construction.
 */
public class UpdateAvatarEvent {

    private String path;

    public UpdateAvatarEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
