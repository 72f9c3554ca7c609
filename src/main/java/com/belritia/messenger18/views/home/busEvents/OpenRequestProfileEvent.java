/*
 * Holds one uid string, set in the constructor and returned by getUid.
 */
package com.belritia.messenger18.views.home.busEvents;

public class OpenRequestProfileEvent {

    String uid;

    public OpenRequestProfileEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
