/*
 * Base payload of chat messages, carrying the message type as a string id under "type". Subclasses
 * add their own fields beside it.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.message;

import com.belritia.messenger18.persistance.entities.Message;
import com.google.gson.annotations.SerializedName;

public class DefaultMessageData_JSON {

    @SerializedName("type")
    String typeString;

    public DefaultMessageData_JSON() {
    }

    //REGION SETTERS

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    /**
     * Stores the enum's id so the JSON holds the string form. getType maps it back through
     * Message.Type.getById.
     */
    public void setType(Message.Type type) {
        this.typeString = type.getId();
    }

    //REGION GETTERS

    public String getTypeString() {
        return typeString;
    }

    public Message.Type getType() {
        return Message.Type.getById(typeString);
    }
}
