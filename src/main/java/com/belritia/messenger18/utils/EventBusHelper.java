/*
 * Hands out the event bus library's process-wide default instance.
 */
package com.belritia.messenger18.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
