/*
 * Defines the shared envelope of chat socket messages: ids of the message, sender, destination and
 * chatroom, the member list, two timestamp strings and a typed payload under the "msg" key.
 * Subclasses fix the payload type T, and Gson fills the fields through the no-arg constructor.
 * Helpers convert the timestamps to Dates, read the message type from the payload and check the
 * envelope before use.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.message;

import android.text.TextUtils;

import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public abstract class ChatMessageBase_JSON<T extends DefaultMessageData_JSON> implements DataContainer {

    @SerializedName("msgid")
    String messageId;

    @SerializedName("sender")
    String senderId;

    @SerializedName("destination")
    String destinationUid;

    @SerializedName("senderts")
    String senderTimestamp;

    @SerializedName("members")
    List<String> members;

    @SerializedName("idchat")
    String chatroomId;

    @SerializedName("ts")
    String timestamp;

    /**
     * Each subclass fixes T to its own payload class, so subclass getters such as getText or
     * getStatus can call payload methods directly.
     */
    @SerializedName("msg")
    T data;

    public ChatMessageBase_JSON() {}

    //REGION SETTERS

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setDestinationUid(String destination) {
        this.destinationUid = destination;
    }

    public void setSenderTimestamp(String senderTimestamp) {
        this.senderTimestamp = senderTimestamp;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setData(T data) {
        this.data = data;
    }

    //REGION GETTERS

    public String getMessageId() {
        return messageId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getDestinationUid() {
        return destinationUid;
    }

    public String getSenderTimestamp() {
        return senderTimestamp;
    }

    public List<String> getMembers() {
        return members;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public T getData() {
        return data;
    }

    //REGION UTILS

    public Date getSenderTimestampToDate() {
        // Both timestamp helpers return null for a null or empty string and otherwise parse the
        // ISO text in UTC with Joda. A malformed string throws IllegalArgumentException instead of
        // giving null.
        return senderTimestamp != null && !senderTimestamp.isEmpty() ? new DateTime(senderTimestamp, DateTimeZone.UTC).toDate() : null;
    }

    public Date getTimestampToDate() {
        return timestamp != null && !timestamp.isEmpty() ? new DateTime(timestamp, DateTimeZone.UTC).toDate() : null;
    }

    public Message.Type getType(){
       // Delegates to the payload's type lookup, so data must be set before this is called.
       return data.getType();
    }

    protected boolean validateSelf() {
        // The only check here is a non-empty chatroom id, and TextUtils.isEmpty treats null and ""
        // alike. The subclasses shown override this method and return this same result.
        return !TextUtils.isEmpty(chatroomId);
    }
}
