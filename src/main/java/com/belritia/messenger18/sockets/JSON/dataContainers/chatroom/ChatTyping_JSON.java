/*
 * Carries a chatroom id, a sender id and an integer stay-on time as a socket data container. Gson
 * maps the idchat, sender and stay_on_time keys onto the fields, and the accessors copy values in
 * and out without checks.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.chatroom;

import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

public class ChatTyping_JSON implements DataContainer {
    @SerializedName("idchat")
    String chatroomId;
    @SerializedName("sender")
    String senderId;
    /**
     * This is a primitive int, so a payload without stay_on_time leaves it at 0 instead of null.
     */
    @SerializedName("stay_on_time")
    int stayOnTime;


    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setStayOnTime(int stayOnTime) {
        this.stayOnTime = stayOnTime;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public int getStayOnTime() {
        return stayOnTime;
    }
}
