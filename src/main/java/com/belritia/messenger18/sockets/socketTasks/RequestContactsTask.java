/*
 * Asks the server for the light contact list by emitting "client request lightContacts" with a
 * null payload on the socket for the given uri, with an EmptySocketTaskAck for the reply.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.acks.EmptySocketTaskAck;

public class RequestContactsTask implements Runnable {
   private String uri;

   public RequestContactsTask(String uri) {
      this.uri = uri;
   }

   @Override
   public void run() {
      try {
         // Any failure getting the socket or emitting is printed and swallowed.
         SocketManager.getInstance(null).getSocket(uri).getSocket()
                      .emit("client request lightContacts", null, new EmptySocketTaskAck());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
