package com.gallevik.app.eventbus;

/**
 * New collection state of the store sid, fixed at construction.
 */
public class CollectionChangeEvent {

    private long sid;
    private boolean collection;

    public CollectionChangeEvent(long sid, boolean collection) {
        this.sid = sid;
        this.collection = collection;
    }

    public long getSid() {
        return sid;
    }

    public boolean isCollection() {
        return collection;
    }
}
