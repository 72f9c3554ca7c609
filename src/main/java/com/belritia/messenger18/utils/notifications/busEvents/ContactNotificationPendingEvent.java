/*
 * Event object holding the joined contact whose notification is pending; the contact is set once
 * in the constructor and only read afterwards.
 */
package com.belritia.messenger18.utils.notifications.busEvents;

import com.belritia.messenger18.persistance.queryModels.ContactUserJoined;

public class ContactNotificationPendingEvent {

    private ContactUserJoined contactUser;

    public ContactNotificationPendingEvent(ContactUserJoined contactUser) {
        this.contactUser = contactUser;
    }

    public ContactUserJoined getContactUser() {
        return contactUser;
    }
}
