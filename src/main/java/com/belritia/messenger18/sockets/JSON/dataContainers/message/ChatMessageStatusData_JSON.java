/*
 * Wraps a message status code as the integer Gson reads and writes under "status". setStatus and
 * getStatus convert between that code and Message.Status.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.message;

import com.belritia.messenger18.persistance.entities.Message;
import com.google.gson.annotations.SerializedName;

public class ChatMessageStatusData_JSON {

    @SerializedName("status")
    int statusValue;

    public ChatMessageStatusData_JSON() {}

    public void setStatusValue(int statusValue) {
        this.statusValue = statusValue;
    }

    public int getStatusValue() {
        return statusValue;
    }

    public void setStatus(Message.Status status) {
        // Stores the enum's id rather than the enum itself, so the wire carries a plain number.
        statusValue = status.getId();
    }

    public Message.Status getStatus() {
        return Message.Status.getById(statusValue);
    }
}
