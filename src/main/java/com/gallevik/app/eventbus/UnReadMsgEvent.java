/*
 * Holds a count fixed at construction; there is no setter to change it.
 */
package com.gallevik.app.eventbus;

public class UnReadMsgEvent {

    private int count;

    public int getCount() {
        return count;
    }

    public UnReadMsgEvent(int count) {
        this.count = count;
    }
}
