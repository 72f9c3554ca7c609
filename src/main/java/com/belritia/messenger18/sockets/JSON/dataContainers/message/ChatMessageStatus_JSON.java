/*
 * Envelope for status-change messages, whose payload is a ChatMessageStatusDataContainer_JSON.
 * getStatus reads the status two levels down, so data and its nested object must both be set.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.message;

import com.belritia.messenger18.persistance.entities.Message;

public class ChatMessageStatus_JSON extends ChatMessageBase_JSON<ChatMessageStatusDataContainer_JSON> {

    public ChatMessageStatus_JSON() {
    }

    public Message.Status getStatus() {
        return data.getStatus();
    }

    @Override
    public boolean validateSelf() {
        return super.validateSelf();
    }
}
