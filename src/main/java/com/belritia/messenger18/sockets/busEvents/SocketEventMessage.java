/*
 * Wraps one message string, set once through the constructor.
 */
package com.belritia.messenger18.sockets.busEvents;

public class SocketEventMessage {

    private String message;

    public SocketEventMessage(String _message) {
        this.message = _message;
    }
}
