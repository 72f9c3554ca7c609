/*
 * Carries the id of a contact to accept as an event; getContact returns that id string.
 */
package com.belritia.messenger18.main.profile.contact.busEvents;

public class AcceptContactEvent {

    private String contactID;

    public AcceptContactEvent(String contactID) {
        this.contactID = contactID;
    }

    public String getContact() {
        return contactID;
    }
}
