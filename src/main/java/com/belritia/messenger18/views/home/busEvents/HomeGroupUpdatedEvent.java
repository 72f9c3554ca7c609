/*
 * Pairs a HomeGroupJoined with an int code for what changed: status change as 0, new message as 1,
 * or new game message as 2. The EventType annotation lets lint flag any other int passed to the
 * constructor or read from the getter.
 */
package com.belritia.messenger18.views.home.busEvents;

import android.support.annotation.IntDef;

import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HomeGroupUpdatedEvent {
    public static final int STATUS_CHANGED = 0;
    public static final int NEW_MESSAGE = 1;
    public static final int NEW_GAMEMESSAGE = 2;

    /**
     * CLASS retention keeps the annotation out of runtime reflection, so it serves static checks
     * only.
     */
    @Retention(RetentionPolicy.CLASS)
    @IntDef({STATUS_CHANGED, NEW_MESSAGE, NEW_GAMEMESSAGE})
    public @interface EventType{};

    @EventType
    int eventType;
    HomeGroupJoined homeGroup;

    public HomeGroupUpdatedEvent(@EventType int eventType, HomeGroupJoined homeGroup) {
        this.eventType = eventType;
        this.homeGroup = homeGroup;
    }

    @EventType
    public int getEventType() {
        return eventType;
    }

    public HomeGroupJoined getHomeGroup() {
        return homeGroup;
    }
}
