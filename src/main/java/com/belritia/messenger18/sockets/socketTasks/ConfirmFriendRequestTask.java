/*
 * Confirms a pending friend request by sending a "contact confirmRequest" event with the contact's
 * id over the socket for a server uri, and ConfirmFriendRequestAck handles the reply.
 */
package com.belritia.messenger18.sockets.socketTasks;

import android.content.Context;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.acks.ConfirmFriendRequestAck;

import org.json.JSONObject;

public class ConfirmFriendRequestTask implements Runnable {
   private Context context;
   private String uri;
   private String contactUid;
   private static final String EVENT_NAME = "contact confirmRequest";

   public ConfirmFriendRequestTask(Messenger application, String uri, String contactUid) {
      this.uri = uri;
      this.contactUid = contactUid;
      // Only the application context is kept. It is the one task here that passes a context to
      // SocketManager.getInstance rather than null.
      this.context = application.getApplicationContext();
   }

   @Override
   public void run() {
      try {
         // For contactUid "u42" the payload is {"contactId":"u42"}. A failure while building it or
         // reaching the socket is printed and swallowed, so run never throws.
         final JSONObject conformation = new JSONObject();
         conformation.put("contactId", contactUid);
         SocketManager.getInstance(context).getSocket(uri).getSocket().emit(EVENT_NAME, conformation, new ConfirmFriendRequestAck());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
