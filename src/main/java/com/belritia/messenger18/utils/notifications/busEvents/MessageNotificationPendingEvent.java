/*
 * Event object pairing a stored message entity with the joined contact who sent it, for a pending
 * notification; both are fixed at construction and exposed only through getters.
 */
package com.belritia.messenger18.utils.notifications.busEvents;

import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.persistance.queryModels.ContactUserJoined;

public class MessageNotificationPendingEvent {

    private Message message;
    private ContactUserJoined contactUser;

    public MessageNotificationPendingEvent(Message message, ContactUserJoined contactUser) {
        this.message = message;
        this.contactUser = contactUser;
    }

    public Message getMessage() {
        return message;
    }

    public ContactUserJoined getContactUser() {
        return contactUser;
    }
}
