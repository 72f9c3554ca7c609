/*
 * Handles the reply to a sent chat message. It forwards the message id, the timestamp converted to
 * a Date and the reply status to MessageApi.handleMessageAcknowledged with TYPE_MESSAGE.
 */
package com.belritia.messenger18.sockets.socketTasks.acks;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.sockets.JSON.dataContainers.message.ChatMessageAck_JSON;
import com.belritia.messenger18.sockets.JSON.socketTasks.ack.Chat_messageAck;

import javax.inject.Inject;

import org.json.JSONException;

public class SendMessageAck extends SocketTaskAck<Chat_messageAck> {

    /**
     * Compared against the lowercased error message, so the error text matches regardless of
     * letter case.
     */
    private static final String ERROR_CHATROOM_NOT_EXISTS = "chatroom does not exist";

    @Inject
    MessageApi messageApi;
    private ChatMessageAck_JSON data;

    public SendMessageAck() {
        super(Chat_messageAck.class);
        Messenger.getInstance().getDependencyComponent().inject(this);
    }

    @Override
    boolean checkAckTypeValid() {
        return ack instanceof Chat_messageAck;
    }

    @Override
    void setData() {
        data = ack.getData();
    }

    @Override
    boolean additionalCheck(Object... args) throws JSONException {
        return true;
    }

    @Override
    void doAck(Object... args) throws JSONException{
        messageApi.handleMessageAcknowledged(data.getMessageId(), MessageApi.TYPE_MESSAGE, data.getTimestampToDate(), data.getStatus());
    }

    @Override
    void handleAckNotValid(int status, String message, Object... args) {
        // message must be non-null here, since toLowerCase is called on it directly.
        if (message.toLowerCase().equals(ERROR_CHATROOM_NOT_EXISTS)) {
            // a missing chatroom is not handled yet
        }
    }
}
