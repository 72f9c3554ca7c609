/*
 * Immutable pair of a group ID and a Message, both fixed at construction; the long group ID cannot
 * be null, but the Message reference can.
 */
package com.belritia.messenger18.views.chat.busEvents;

import com.belritia.messenger18.persistance.entities.Message;

public class MessageUpdateEvent {

    private long groupId;
    private Message message;

    public MessageUpdateEvent(long groupId, Message message){
        this.groupId = groupId;
        this.message = message;
    }

    public long getGroupId(){
        return this.groupId;
    }

    public Message getMessage(){
        return this.message;
    }
}
