/*
 * Holds a user together with the isMe flag, both fixed at construction and read through getters.
 */
package com.belritia.messenger18.views.profile.busEvents;

import com.belritia.messenger18.rest.JSON.UserJSON;

public class OpenProfileEvent {

    private UserJSON user;
    private boolean isMe;

    public OpenProfileEvent(UserJSON user, boolean isMe) {
        this.user = user;
        this.isMe = isMe;
    }

    public UserJSON getUser() {
        return user;
    }

    public boolean isMe() {
        return isMe;
    }
}
