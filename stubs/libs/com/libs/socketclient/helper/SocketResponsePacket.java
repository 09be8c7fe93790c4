// Stand-in for the app maker's private module com.libs.socketclient (not served anywhere): one
// message that SocketClient read from its server, a line of text.
package com.libs.socketclient.helper;

public class SocketResponsePacket {

    private final String message;

    public SocketResponsePacket(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
