/*
 * Reports a user to the server with a "user report" event. The payload is a ReportUserJSON built
 * from the contact id, the numeric reason and object-type ids, and whether the target is a
 * contact. The reply is ignored.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.sockets.JSON.socketTasks.ReportUserJSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.google.gson.Gson;

import io.socket.client.Ack;

import org.json.JSONObject;

public class ReportUserTask implements Runnable {

   private String uri;
   private String contactID;
   private int reasonID;
   private int objectTypeID;
   private boolean isContact;

   public ReportUserTask(String uri, String contactID, int reasonID, int objectTypeID, boolean isContact) {
      this.uri = uri;
      this.contactID = contactID;
      this.reasonID = reasonID;
      this.objectTypeID = objectTypeID;
      this.isContact = isContact;
   }

   @Override
   public void run() {
      try {
         // The ints are passed through unchanged, with no range check on reasonID or objectTypeID.
         // Gson writes the object to a JSON string, which is parsed back into an org.json
         // JSONObject for emit.
         final ReportUserJSON reportUserJSON = new ReportUserJSON(contactID, reasonID, objectTypeID, isContact);
         final Gson gson = new Gson();
         SocketManager.getInstance(null).getSocket(uri).getSocket()
                      .emit("user report", new JSONObject(gson.toJson(reportUserJSON)), new Ack() {
                         @Override
                         public void call(Object... args) {
                            //leave blank

                         }
                      });
      } catch (Exception e) {
         // Serialization or socket failures are printed and swallowed, so the caller is never told
         // that the report was not sent.
         e.printStackTrace();
      }
   }
}
