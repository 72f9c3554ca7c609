/*
 * Describes a requested message list refresh as one of three int event kinds, plus an optional
 * list position.
 */
package com.belritia.messenger18.views.chat.busEvents;

import android.support.annotation.IntDef;

public class ShouldRefreshMessageListEvent {
    public static final int EVENT_APPEND = 0;
    public static final int EVENT_REFRESH_AT_GIVEN_POSITION = 1;
    public static final int EVENT_OTHER = 2;

    @IntDef({EVENT_APPEND, EVENT_REFRESH_AT_GIVEN_POSITION, EVENT_OTHER})
    public @interface EventType {
    }

    @EventType
    private int eventType;
    /**
     * Boxed so callers can pass null when no position applies.
     */
    private Integer position;

    public ShouldRefreshMessageListEvent(@EventType int eventType, Integer position) {
        this.eventType = eventType;
        this.position = position;
    }

    @EventType
    public int getEventType() {
        return this.eventType;
    }

    public Integer getPosition() {
        return this.position;
    }
}
