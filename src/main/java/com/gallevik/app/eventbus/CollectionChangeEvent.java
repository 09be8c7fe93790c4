package com.gallevik.app.eventbus;

/**
 * New collection state of the store being viewed, fixed at construction.
 */
public class CollectionChangeEvent {

    private boolean collection;

    public CollectionChangeEvent(boolean collection) {
        this.collection = collection;
    }

    public boolean isCollection() {
        return collection;
    }
}
