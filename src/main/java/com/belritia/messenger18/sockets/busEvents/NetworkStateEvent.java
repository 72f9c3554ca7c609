/*
 * Snapshot of two flags, connectivity and whether the link is Wi-Fi, fixed at construction and
 * read through getters only.
 */
package com.belritia.messenger18.sockets.busEvents;

public class NetworkStateEvent {

    private boolean isConnected;
    private boolean isWiFi;

    public NetworkStateEvent(boolean isConnected, boolean isWiFi) {
        this.isConnected = isConnected;
        this.isWiFi = isWiFi;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isWiFi() {
        return isWiFi;
    }
}
