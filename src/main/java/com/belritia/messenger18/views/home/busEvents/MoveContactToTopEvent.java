/*
 * Carries a single contact uid string, set once by the constructor and exposed read-only through
 * the getter.
 */
package com.belritia.messenger18.views.home.busEvents;

public class MoveContactToTopEvent {

    private String contactUid;

    public MoveContactToTopEvent(String contactUid) {
        this.contactUid = contactUid;
    }

    public String getContactUid() {
        return contactUid;
    }
}
