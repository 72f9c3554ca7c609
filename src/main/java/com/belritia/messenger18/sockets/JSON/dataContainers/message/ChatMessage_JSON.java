/*
 * Envelope for text chat messages, whose payload is ChatMessageData_JSON. getText reads the text
 * from it, so data must be non-null.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.message;

public class ChatMessage_JSON extends ChatMessageBase_JSON<ChatMessageData_JSON> {

    public ChatMessage_JSON() {
    }

    //REGION GETTERS

    public String getText() {
        return data.getText();
    }

    //REGION UTILS

    @Override
    public boolean validateSelf() {
        return super.validateSelf();
    }
}
