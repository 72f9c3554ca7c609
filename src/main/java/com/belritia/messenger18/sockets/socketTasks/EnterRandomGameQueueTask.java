/*
 * Puts the user into the server's random-match queue for one game by emitting "enter random game"
 * with a payload built from the game name and the caller's ProfileJSON. The server's reply is
 * ignored.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.belritia.messenger18.sockets.JSON.socketTasks.EnterRandomGameJSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.google.gson.Gson;

import io.socket.client.Ack;

import org.json.JSONObject;

public class EnterRandomGameQueueTask implements Runnable {

   private String uri;
   private ProfileJSON myProfile;
   private String gameName;

   public EnterRandomGameQueueTask(String uri, String gameName, ProfileJSON myProfile) {
      this.uri = uri;
      this.gameName = gameName;
      this.myProfile = myProfile;
   }

   @Override
   public void run() {
      try {
         // The payload takes two steps: Gson writes the EnterRandomGameJSON to a string, and new
         // JSONObject parses that string so the socket receives an org.json object. By default
         // Gson leaves out null fields, so a null profile or game name is simply absent.
         final EnterRandomGameJSON enterRandomGameJSON = new EnterRandomGameJSON(gameName, myProfile);
         final Gson gson = new Gson();
         SocketManager.getInstance(null).getSocket(uri).getSocket()
                      .emit("enter random game", new JSONObject(gson.toJson(enterRandomGameJSON)), new Ack() {
                         @Override
                         public void call(Object... args) {
                            //leave blank

                         }
                      });
      } catch (Exception e) {
         // Exceptions from serializing, parsing or emitting are printed and swallowed.
         e.printStackTrace();
      }
   }
}
