/*
 * Holds a connected flag, false until set; setConnect returns this for chaining.
 */
package com.gallevik.app.eventbus;

public class NetworkEvent {

    private boolean isConnect;

    public boolean isConnect() {
        return isConnect;
    }

    public NetworkEvent setConnect(boolean connect) {
        isConnect = connect;
        return this;
    }
}
