/*
 * Event that carries the User passed as the current user, exposed unchanged through getUserMe.
 */
package com.belritia.messenger18.views.busEvents;

import com.belritia.messenger18.persistance.entities.User;

public class UserMeModifiedEvent {
    private User userMe;

    public UserMeModifiedEvent(User gUserMe) {
        this.userMe = gUserMe;
    }

    public User getUserMe() { return userMe; }
}
