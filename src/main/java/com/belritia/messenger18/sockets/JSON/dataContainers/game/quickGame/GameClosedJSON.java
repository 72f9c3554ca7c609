/*
 * Pairs a game descriptor of type and first move with a chatroom id as a socket data container.
 * Gson maps the game and chatroomId keys, and both fields are public as well as having accessors.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.game.quickGame;

import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

public class GameClosedJSON implements DataContainer {
    @SerializedName("game")
    public RandomGameJSON game;

    @SerializedName("chatroomId")
    public String chatroomId;

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setGame(RandomGameJSON game) {
        this.game = game;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public RandomGameJSON getGame() {
        return game;
    }
}
