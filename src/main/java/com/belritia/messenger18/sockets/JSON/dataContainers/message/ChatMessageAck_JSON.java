/*
 * Represents an acknowledgement for a chat message: which message in which chatroom, its status
 * code and a timestamp string. The helpers turn these raw wire values into a Date and a
 * Message.Status.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.message;

import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ChatMessageAck_JSON implements DataContainer {

    @SerializedName("ts")
    String timestamp;

    @SerializedName("status")
    int statusValue;

    @SerializedName("idchat")
    String chatroomId;

    @SerializedName("msgid")
    String messageId;

    public ChatMessageAck_JSON() {}

    //REGION SETTERS

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setStatusValue(int statusValue) {
        this.statusValue = statusValue;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    // REGION GETTERS

    public String getTimestamp() {
        return timestamp;
    }

    public int getStatusValue() {
        return statusValue;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public String getMessageId() {
        return messageId;
    }

    //REGION UTILS

    public Date getTimestampToDate() {
        // A null or empty timestamp gives null. Otherwise Joda parses the string as an ISO instant
        // in UTC, so a value without an offset is read as UTC, and a malformed one throws
        // IllegalArgumentException rather than returning null.
        return timestamp != null && !timestamp.isEmpty() ? new DateTime(timestamp, DateTimeZone.UTC).toDate() : null;
    }

    public Message.Status getStatus() {
        // The wire holds only the integer code, and the mapping to an enum constant is left to
        // Message.Status.getById.
        return Message.Status.getById(statusValue);
    }
}
