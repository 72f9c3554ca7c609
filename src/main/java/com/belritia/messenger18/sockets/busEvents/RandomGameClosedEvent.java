/*
 * Carries one chatroom id. The constructor's serverEventID argument is stored as that id.
 */
package com.belritia.messenger18.sockets.busEvents;

public class RandomGameClosedEvent {

    private String chatroomId;

    public RandomGameClosedEvent(String serverEventID){
        this.chatroomId = serverEventID;
    }

    public String getChatroomId() {
        return chatroomId;
    }
}
