/*
 * Sends a friend request for one user over the socket for uri by emitting the user's uid as
 * contactId under "contact createNewRequest". A SendFriendRequestAck handles the reply.
 */
package com.belritia.messenger18.sockets.socketTasks;

import android.content.Context;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.acks.SendFriendRequestAck;

import org.json.JSONObject;

public class SendFriendRequestTask implements Runnable {

    private static final String EVENT_NAME = "contact createNewRequest";

    private Context context;
    private String uri;
    private UserJSON userJSON;

    public SendFriendRequestTask(Messenger application, String uri, UserJSON userJSON) {
        // Only the application context is stored. It is later handed both to
        // SocketManager.getInstance and to the ack.
        this.context = application.getApplicationContext();
        this.uri = uri;
        this.userJSON = userJSON;
    }

    public void run() {
        try {
            JSONObject jsonObject = new JSONObject();
            String userID = userJSON.getUid();
            // A null or empty uid sends nothing and creates no ack, so the caller gets no reply of
            // any kind.
            if (userID != null && !userID.isEmpty()) {
                jsonObject.put("contactId", userJSON.getUid());
                SocketManager.getInstance(context).getSocket(uri).getSocket().emit(EVENT_NAME, jsonObject, new SendFriendRequestAck(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
