/*
 * Event object holding the time of a game message and the joined contact it relates to, for a
 * pending notification; both values are set once at construction and exposed read-only.
 */
package com.belritia.messenger18.utils.notifications.busEvents;

import com.belritia.messenger18.persistance.queryModels.ContactUserJoined;

import java.util.Date;

public class GameMessageNotificationPendingEvent {

    private Date messageTime;
    private ContactUserJoined contactUser;

    public GameMessageNotificationPendingEvent(Date messageTime, ContactUserJoined contactUser) {
        this.messageTime = messageTime;
        this.contactUser = contactUser;
    }

    public Date getMessageTime() {
        return messageTime;
    }

    public ContactUserJoined getContactUser() {
        return contactUser;
    }

}
