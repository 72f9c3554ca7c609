/*
 * Carries a user uid, that user's ProfileJSON and a Date of last update, all set once in the
 * constructor. The constructor argument named contact is stored as the profile field, and the Date
 * is held by reference.
 */
package com.belritia.messenger18.sockets.busEvents;

import com.belritia.messenger18.rest.JSON.ProfileJSON;

import java.util.Date;

public class UserProfileReceivedEvent {

    private String uid;
    private ProfileJSON profile;
    private Date lastUpdated;

    public UserProfileReceivedEvent(String uid, ProfileJSON contact, Date lastUpdated){
        this.uid = uid;
        profile = contact;
        this.lastUpdated = lastUpdated;
    }

    public String getUid() {
        return uid;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public ProfileJSON getProfile() {
        return profile;
    }
}
