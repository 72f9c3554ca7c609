/*
 * Holds the payload of a chat message acknowledgement. getData narrows the DataContainer return
 * type of NonArray_JSON to ChatMessageAck_JSON and returns null until setData runs.
 */
package com.belritia.messenger18.sockets.JSON.socketTasks.ack;

import com.belritia.messenger18.sockets.JSON.dataContainers.message.ChatMessageAck_JSON;
import com.belritia.messenger18.sockets.JSON.util.EmptyBase_JSON;
import com.belritia.messenger18.sockets.JSON.util.NonArray_JSON;

public class Chat_messageAck extends EmptyBase_JSON implements NonArray_JSON {
    protected ChatMessageAck_JSON data;

    public void setData(ChatMessageAck_JSON message_ack) {
        data = message_ack;
    }

    public ChatMessageAck_JSON getData() {
        return data;
    }
}
