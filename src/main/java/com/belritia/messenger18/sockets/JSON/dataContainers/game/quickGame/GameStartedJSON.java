/*
 * Bundles what a started game delivers into one socket data container: the chatroom, the game
 * descriptor and the opponent. Gson fills them from the chatroom, game and opponent keys. None is
 * checked for null, and the opponent can become a User through mimicUser.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.game.quickGame;

import com.belritia.messenger18.sockets.JSON.dataContainers.chatroom.ChatroomJSON;
import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

public class GameStartedJSON implements DataContainer {
    @SerializedName("chatroom")
    public ChatroomJSON chatroom;

    @SerializedName("game")
    public RandomGameJSON game;

    @SerializedName("opponent")
    public GameOpponentJSON opponent;

    public void setOpponent(GameOpponentJSON opponent) {
        this.opponent = opponent;
    }

    public void setGame(RandomGameJSON game) {
        this.game = game;
    }

    public void setChatroom(ChatroomJSON chatroom) {
        this.chatroom = chatroom;
    }

    public GameOpponentJSON getOpponent() {
        return opponent;
    }

    public RandomGameJSON getGame() {
        return game;
    }

    public ChatroomJSON getChatroom() {
        return chatroom;
    }
}
