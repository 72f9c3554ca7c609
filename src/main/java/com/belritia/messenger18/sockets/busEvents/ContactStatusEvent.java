/*
 * Immutable pairing of a contact uid with that contact's Contact.OnlineStatus, set once in the
 * constructor. It has no setters, so each status change needs a new event.
 */
package com.belritia.messenger18.sockets.busEvents;

import com.belritia.messenger18.persistance.entities.Contact;

public class ContactStatusEvent {

    private String contactUid;
    private Contact.OnlineStatus status;

    public ContactStatusEvent(String contactUid, Contact.OnlineStatus status) {
        this.contactUid = contactUid;
        this.status = status;
    }

    public String getContactUid() {
        return contactUid;
    }

    public Contact.OnlineStatus getStatus() {
        return status;
    }
}
