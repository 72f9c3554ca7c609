/*
 * Status payload of a chat message: the shared type field plus a nested object holding the status
 * code, read through getStatus.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.message;

import com.belritia.messenger18.persistance.entities.Message;

public class ChatMessageStatusDataContainer_JSON extends DefaultMessageData_JSON {

    public ChatMessageStatusDataContainer_JSON() {}

    ChatMessageStatusData_JSON data;

    public void setData(ChatMessageStatusData_JSON data) {
        this.data = data;
    }

    public ChatMessageStatusData_JSON getData() {
        return data;
    }

    public Message.Status getStatus(){
        return data.getStatus();
    }
}
