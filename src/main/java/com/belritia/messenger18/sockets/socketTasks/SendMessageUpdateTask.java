/*
 * Sends a status change for an existing message, given by its mid and current status, to a
 * chatroom. run() builds a ChatMessageStatus_JSON whose data container has the type STATUS and
 * carries the status. It validates that object, serialises it with Gson and emits it on the same
 * "chat message" event used by SendMessageTask. In the payload, only that STATUS type sets it
 * apart from an ordinary message. A SendStatusMessageAck, built with the status that was sent,
 * handles the reply.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.sockets.JSON.dataContainers.message.ChatMessageStatusDataContainer_JSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.message.ChatMessageStatusData_JSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.message.ChatMessageStatus_JSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.acks.SendStatusMessageAck;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

public class SendMessageUpdateTask implements Runnable {

    private String uri;
    private String chatroomId;
    private Message message;

    public SendMessageUpdateTask(String uri, Message message, String chatroomId) {
        this.uri = uri;
        this.message = message;
        this.chatroomId = chatroomId;
    }

    public void run() {
        try {
            /**
             * get local time of message
             */
            DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC();
            // This DateTime is built in the default zone from the message's local time, and
            // printing converts it. The instant 1000 ms therefore becomes 1970-01-01T00:00:01.000Z
            // on any device.
            DateTime senderDateTime = new DateTime(message.getLocalTime());

            /**
             * create model objects
             */
            ChatMessageStatus_JSON chatMessageStatus = new ChatMessageStatus_JSON();
            chatMessageStatus.setMessageId(message.getMid());
            chatMessageStatus.setChatroomId(chatroomId);
            // The message's local time, not its sender time, fills the sender timestamp field.
            chatMessageStatus.setSenderTimestamp(dtf.print(senderDateTime));
            ChatMessageStatusDataContainer_JSON statusDataContainer = new ChatMessageStatusDataContainer_JSON();
            statusDataContainer.setType(Message.Type.STATUS);
            ChatMessageStatusData_JSON data = new ChatMessageStatusData_JSON();
            data.setStatus(message.getStatus());
            statusDataContainer.setData(data);
            chatMessageStatus.setData(statusDataContainer);

            /**
             * validate message
             */
            if (!chatMessageStatus.validateSelf()) {
                // Failed validation jumps to the catch, so no update is emitted and no ack is
                // created.
                throw new Exception("Message validation failed!");
            }

            /**
             * convert message to JSON
             */
            Gson gson = new Gson();
            Type type = new TypeToken<ChatMessageStatus_JSON>() {}.getType();
            JSONObject jsonObject = new JSONObject(gson.toJson(chatMessageStatus, type));
            SocketManager.getInstance(null).getSocket(uri).getSocket().emit("chat message", jsonObject, new SendStatusMessageAck(message.getStatus()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
