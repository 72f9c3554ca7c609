/*
 * Mutable holder of a chatroom ID, a sender ID and an int stay-on time; every field has a setter,
 * so any holder of an instance can change it after construction.
 */
package com.belritia.messenger18.views.chat.busEvents;

public class TypingEvent {

    private String chatroomID;
    private String senderID;
    private int stayOnTime;

    public TypingEvent(String chatroomID, String sender, int stayOnTime){
        this.chatroomID = chatroomID;
        this.senderID = sender;
        this.stayOnTime = stayOnTime;
    }

    public String getChatroomID(){
        return chatroomID;
    }

    public void setChatroomID(String chatroomID){
        this.chatroomID = chatroomID;
    }

    public int getStayOnTime(){
        return this.stayOnTime;
    }

    public void setStayOnTime(int time){
        this.stayOnTime = time;
    }

    public String getSenderID(){
        return senderID;
    }

    public void setSenderID(String type){
        this.senderID = type;
    }
}
