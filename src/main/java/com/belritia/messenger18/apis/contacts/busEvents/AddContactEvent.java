/*
 * Carries one UserJSON, fixed at construction, readable through a getter and never replaced.
 */
package com.belritia.messenger18.apis.contacts.busEvents;

import com.belritia.messenger18.rest.JSON.UserJSON;

public class AddContactEvent {

    private UserJSON user;
    public AddContactEvent(UserJSON user){
        this.user = user;
    }

    public UserJSON getUser() {
        return user;
    }
}
