/*
 * Pairs a socket.io event name with the Emitter.Listener to attach for it; both are fixed at
 * construction.
 */
package com.belritia.messenger18.sockets;

import io.socket.emitter.Emitter;

public class EventListenerDuo {
    private String eventName;
    private Emitter.Listener listener;

    public EventListenerDuo(String eventName, Emitter.Listener listener) {
        this.eventName = eventName;
        this.listener = listener;
    }

    public String getEventName() {
        return eventName;
    }
    public Emitter.Listener getListener() {
        return listener;
    }

}
