/*
 * Tells the server that the user is typing in a chatroom by emitting "chat typing" with the chat
 * id and a stay-on time. No ack is attached, so nothing is reported back.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.sockets.SocketManager;

import org.json.JSONObject;

public class SendTypingTask implements Runnable {

    private String uri;
    private String senderID;
    private String chatroomID;
    private int stayOnTime;

    public SendTypingTask(String uri, String senderID, String chatroomID, int stayOnTime) {
        this.uri = uri;
        this.senderID = senderID;
        this.chatroomID = chatroomID;
        this.stayOnTime = stayOnTime;
    }

    public void run() {
        try {
            JSONObject typing = new JSONObject();
            typing.put("idchat", chatroomID);
            // stayOnTime is sent as given. Neither its unit nor its range is checked here.
            typing.put("stay_on_time", stayOnTime);
            SocketManager.getInstance(null).getSocket(uri).getSocket().emit("chat typing", typing);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
