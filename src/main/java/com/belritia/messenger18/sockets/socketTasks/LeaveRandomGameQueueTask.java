/*
 * Takes the user out of a random-match game on the server by emitting "leave random game" with the
 * game name and, when given, the opponent and chatroom ids. The two-argument constructor leaves
 * both ids null; the four-argument one chains to it and then sets them. The reply is parsed into
 * EmptyBase_JSON and checked, and any problem is only printed.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.sockets.JSON.socketTasks.LeaveRandomGameJSON;
import com.belritia.messenger18.sockets.JSON.util.EmptyBase_JSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.google.gson.Gson;

import io.socket.client.Ack;

import org.json.JSONObject;

public class LeaveRandomGameQueueTask implements Runnable {
   private String uri;
   private String gameName;
   private String opponentID;
   private String chatroomID;

   public LeaveRandomGameQueueTask(String uri, String gameName) {
      this.uri = uri;
      this.gameName = gameName;
   }

   public LeaveRandomGameQueueTask(String uri, String gameName, String chatroomID, String opponentID) {
      this(uri, gameName);
      this.chatroomID = chatroomID;
      this.opponentID = opponentID;
   }

   @Override
   public void run() {
      try {
         // The argument order here differs from the constructor: game, opponent, then chatroom.
         // With the short constructor both ids are null, and Gson's default settings leave them
         // out of the JSON.
         final LeaveRandomGameJSON leaveRandomGameJSON = new LeaveRandomGameJSON(gameName, opponentID, chatroomID);
         final Gson gson = new Gson();
         SocketManager.getInstance(null).getSocket(uri).getSocket()
                      .emit("leave random game", new JSONObject(gson.toJson(leaveRandomGameJSON)), new Ack() {
                         @Override
                         public void call(Object... args) {
                            try {
                               final Gson gson1 = new Gson();
                               // args[0].toString() turns the reply object into JSON text for
                               // Gson. An empty args array, a parse error, or whatever checkValid
                               // throws is caught just below.
                               EmptyBase_JSON emptyWrapper =
                                  gson1.fromJson(args[0].toString(), EmptyBase_JSON.class);
                               emptyWrapper.checkValid();
                            } catch (Exception e) {
                               e.printStackTrace();
                            }
                         }
                      });
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
