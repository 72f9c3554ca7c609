/*
 * Sends one chat message built from the local Message entity. run() formats the sender time as a
 * UTC timestamp and copies the id, chatroom, text and type into a ChatMessage_JSON. It checks the
 * result with validateSelf(), then serialises it and emits it as "chat message" with a
 * SendMessageAck. Any failure, including failed validation, is printed and nothing is emitted.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.sockets.JSON.dataContainers.message.ChatMessageData_JSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.message.ChatMessage_JSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.acks.SendMessageAck;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

public class SendMessageTask implements Runnable {

    private static final String EVENT_NAME = "chat message";

    private String uri, chatroomId;
    private Message message;

    public SendMessageTask(String uri, Message message, String chatroomId) {
        this.uri = uri;
        this.message = message;
        this.chatroomId = chatroomId;
    }

    public void run() {
        try {
            /**
             * get sender time of message
             */
            DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // The sender time is read in the UTC zone, so an instant of 0 ms prints as
            // 1970-01-01T00:00:00.000Z.
            DateTime senderDateTime = new DateTime(message.getSenderTime(), DateTimeZone.UTC);

            /**
             * create model objects
             */
            ChatMessage_JSON chatMessage = new ChatMessage_JSON();
            chatMessage.setMessageId(message.getMid());
            chatMessage.setChatroomId(chatroomId);
            chatMessage.setSenderTimestamp(dtf.print(senderDateTime));
            ChatMessageData_JSON data = new ChatMessageData_JSON();
            data.setText(message.getText());
            data.setType(message.getType());
            chatMessage.setData(data);

            /**
             * validate message
             */
            if (!chatMessage.validateSelf()) {
                // Throwing here lands in the catch below, so an invalid message is dropped after a
                // stack trace and no ack is ever created.
                throw new Exception("Message validation failed!");
            }

            /**
             * convert message to JSON
             */
            Gson gson = new Gson();
            // The TypeToken fixes the type Gson serialises to ChatMessage_JSON.
            Type type = new TypeToken<ChatMessage_JSON>() {}.getType();
            JSONObject jsonObject = new JSONObject(gson.toJson(chatMessage, type));
            SocketManager.getInstance(null).getSocket(uri).getSocket().emit(EVENT_NAME, jsonObject, new SendMessageAck());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
