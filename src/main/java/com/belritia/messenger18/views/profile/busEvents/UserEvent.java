/*
 * Pairs an event type code with a user and normalises that user so its profile and display name
 * are not null when read. The codes are plain ints checked only at build time by the IntDef, and
 * TYPE_NONE is -1, outside the 0 to 6 range.
 */
package com.belritia.messenger18.views.profile.busEvents;

import android.support.annotation.IntDef;

import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.belritia.messenger18.rest.JSON.UserJSON;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserEvent {

    @IntDef({TYPE_SEND_REQUEST, TYPE_CONFIRM_REQUEST, TYPE_DENY_REQUEST, TYPE_OPEN_REPORT_DIALOG, TYPE_DELETE_CONTACT,
            TYPE_REPORTED_USER, TYPE_OPEN_CHAT, TYPE_NONE})
    @Retention(RetentionPolicy.CLASS)
    public @interface EventType {}

    public static final int TYPE_SEND_REQUEST =0;
    public static final int TYPE_CONFIRM_REQUEST =1;
    public static final int TYPE_DENY_REQUEST =2;
    public static final int TYPE_OPEN_REPORT_DIALOG =3;
    public static final int TYPE_DELETE_CONTACT =4;
    public static final int TYPE_REPORTED_USER =5;
    public static final int TYPE_OPEN_CHAT =6;
    public static final int TYPE_NONE =-1;
    private @EventType int eventType;
    private UserJSON userJSON;

    public UserEvent(@EventType int eventType, UserJSON userJSON) {
        this.eventType = eventType;
        this.userJSON = userJSON;
        // The passed user is changed in place: a missing profile becomes an empty ProfileJSON and
        // a missing display name becomes "", so every holder of that object sees the change. A
        // null user throws here.
        if (this.userJSON.getProfile() == null) {
            this.userJSON.setProfile(new ProfileJSON());
        }
        if (this.userJSON.getDisplayName() == null) {
            this.userJSON.setDisplayName("");
        }
    }

    public @EventType int getEventType() {
        return eventType;
    }

    public UserJSON getUserJSON() {
        return userJSON;
    }
}
