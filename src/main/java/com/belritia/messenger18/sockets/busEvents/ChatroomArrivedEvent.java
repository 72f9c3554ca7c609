/*
 * Immutable pair of a contact uid and a chatroom id, both fixed at construction and exposed only
 * through getters.
 */
package com.belritia.messenger18.sockets.busEvents;

public class ChatroomArrivedEvent {

    private String contactUid;
    private String chatroomID;

    public ChatroomArrivedEvent(String contactUid, String chatroomID){
        this.contactUid = contactUid;
        this.chatroomID = chatroomID;
    }

    public String getContactUid() {
        return contactUid;
    }

    public String getChatroomID() {
        return chatroomID;
    }
}
