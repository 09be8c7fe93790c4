package com.gallevik.app.eventbus;

/**
 * Event carrying the new VIP expiry time in milliseconds, fixed at construction.
 */
public class UpdateEffDateEvent {

    private long date;

    public UpdateEffDateEvent(long date) {
        this.date = date;
    }

    public long getDate() {
        return date;
    }
}
