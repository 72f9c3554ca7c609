/*
 * Handles the server's acknowledgement of a status message. After the base class has parsed and
 * validated the reply, it passes MessageApi the acknowledged message id, the timestamp as a date
 * and the status fixed at construction, marked as a status-type acknowledgement.
 */
package com.belritia.messenger18.sockets.socketTasks.acks;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.sockets.JSON.dataContainers.message.ChatMessageAck_JSON;
import com.belritia.messenger18.sockets.JSON.socketTasks.ack.Chat_messageAck;

import javax.inject.Inject;

import org.json.JSONException;

public class SendStatusMessageAck extends SocketTaskAck<Chat_messageAck> {
    private static final String ERROR_CHATROOM_NOT_EXISTS = "chatroom does not exist";

    @Inject
    MessageApi messageApi;

    private ChatMessageAck_JSON data;
    private Message.Status status;

    public SendStatusMessageAck(Message.Status status){
        super(Chat_messageAck.class);
        // Injection runs inside the constructor, so messageApi is set before this object can be
        // handed to the socket as a callback and called.
        Messenger.getInstance().getDependencyComponent().inject(this);
        this.status = status;
    }

    @Override
    boolean checkAckTypeValid() {
        return ack instanceof Chat_messageAck;
    }

    @Override
    void setData() {
        // Must run before doAck, which reads data. The base class calls it only after the reply
        // has passed both validity checks.
        data = ((Chat_messageAck) ack).getData();
    }

    @Override
    boolean additionalCheck(Object... args) throws JSONException {
        return true; //NOTE add additional checks if needed
    }

    @Override
    void doAck(Object... args) throws JSONException {
        messageApi.handleMessageAcknowledged(data.getMessageId(), MessageApi.TYPE_STATUS, data.getTimestampToDate(), status);
    }

    @Override
    void handleAckNotValid(int status, String message, Object... args) {
    }
}
