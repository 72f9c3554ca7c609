/*
 * Reports a finished game for one chatroom by emitting "profile game finished" with the chat id
 * and an outcome. The reply goes to an EmptySocketTaskAck.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.acks.EmptySocketTaskAck;

import org.json.JSONObject;

public class SendGameWonTask implements Runnable {

    private static final String EVENT_NAME = "profile game finished";

    private String uri;
    private String chatroomID;

    public SendGameWonTask(String uri, String chatroomID) {
        this.uri = uri;
        this.chatroomID = chatroomID;
    }

    public void run() {
        try {
            JSONObject jsonObject  = new JSONObject();
            jsonObject.put("idchat", chatroomID);
            // The outcome is always the fixed string "won". This task takes no argument for any
            // other result.
            jsonObject.put("outcome", "won");
            SocketManager.getInstance(null).getSocket(uri).getSocket().emit(EVENT_NAME, jsonObject, new EmptySocketTaskAck());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
