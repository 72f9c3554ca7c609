/*
 * Pairs a socket.io Socket with its URI and a reconnection counter that starts at zero; callers
 * increment and reset the counter, and nothing here limits it.
 */
package com.belritia.messenger18.sockets;

import io.socket.client.Socket;

public class MessengerSocket {

    private Socket socket;
    private String uri;
    private int reconnectionAttempts;


    public MessengerSocket(Socket socket, String uri) {
        this.socket = socket;
        this.uri = uri;

        reconnectionAttempts = 0;
    }

    public Socket getSocket() {
        return socket;
    }
    public String getUri() {
        return uri;
    }
    public int getReconAttempts() {
        return reconnectionAttempts;
    }

    public void resetReconAttempts() {
        reconnectionAttempts = 0;
    }
    public void incrementReconAttempts() {
        reconnectionAttempts++;
    }
}
