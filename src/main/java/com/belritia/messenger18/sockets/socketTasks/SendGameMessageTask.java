/*
 * Sends one tic-tac-toe game message to a chatroom. run() wraps the message and the chatroom id in
 * a GameMessageJSON, serialises it with Gson and emits it as "game message" with an
 * EmptySocketTaskAck.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.games.ticTacToe.TicTacToeGameMessage;
import com.belritia.messenger18.sockets.JSON.dataContainers.game.GameMessageJSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.acks.EmptySocketTaskAck;
import com.google.gson.Gson;

import org.json.JSONObject;

public class SendGameMessageTask implements Runnable {

    private static final String EVENT_NAME = "game message";

    private String uri;
    private String chatroomId;
    private TicTacToeGameMessage gameMessage;

    public SendGameMessageTask(String uri, TicTacToeGameMessage gameMessage, String chatroomId) {
        this.uri = uri;
        this.gameMessage = gameMessage;
        this.chatroomId = chatroomId;
    }

    public void run() {
        try {
            GameMessageJSON gameMessageJSON = new GameMessageJSON(gameMessage, chatroomId);
            Gson gson = new Gson();
            // Gson produces a string, which is parsed back into a JSONObject so that the emit
            // carries a JSON object. Any failure in serialising or finding the socket is only
            // printed, and nothing is sent.
            SocketManager.getInstance(null).getSocket(uri).getSocket().emit(EVENT_NAME, new JSONObject(gson.toJson(gameMessageJSON)), new EmptySocketTaskAck());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
