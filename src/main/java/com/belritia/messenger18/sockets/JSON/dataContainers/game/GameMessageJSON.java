/*
 * Wraps one tic-tac-toe move for the socket. It holds the nested move payload, the message id, the
 * chatroom id, the sender and destination uids, and a timestamp string. Gson uses the empty
 * constructor when reading. The second constructor builds an outgoing message from a
 * TicTacToeGameMessage and its game state. getDate turns the stored timestamp string back into a
 * Date.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.game;

import com.belritia.messenger18.games.ticTacToe.TicTacToeGameMessage;
import com.belritia.messenger18.sockets.JSON.dataContainers.game.ticTacToe.TicTacToeGameMessageJSON;
import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;

public class GameMessageJSON implements DataContainer {
    /**
     * The JSON key is msg, and it holds the nested TicTacToeGameMessageJSON, which the second
     * constructor builds from the same game message and chatroom id.
     */
    @SerializedName("msg")
    TicTacToeGameMessageJSON ticTacToeGameMessage;

    @SerializedName("msgid")
    String msgid;

    @SerializedName("idchat")
    String idchat;

    @SerializedName("sender")
    String senderUid;

    @SerializedName("destination")
    String destinationUid;

    @SerializedName("ts")
    String timeStamp;


    public GameMessageJSON() {
    }

    /**
     * This walks getGameState, getPlayerMe and getUser with no null checks, so each step must
     * return an object. The sender is the local player and the destination is the game state's
     * opponent uid.
     */
    public GameMessageJSON(TicTacToeGameMessage gameMessage, String chatroomId) {
        senderUid = gameMessage.getGameState().getPlayerMe().getUser().getUid();
        destinationUid = gameMessage.getGameState().getOpponentUid();
        msgid = gameMessage.getMsgid();
        ticTacToeGameMessage = new TicTacToeGameMessageJSON(gameMessage, chatroomId);
        idchat = chatroomId;
        // Only the toString form of the game state's timestamp is kept. getDate parses it back
        // later, so that form must be text Joda's DateTime accepts.
        timeStamp = gameMessage.getGameState().getTimeStamp().toString();
    }

    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    public void setDestinationUid(String destinationUid) {
        this.destinationUid = destinationUid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setTicTacToeGameMessage(TicTacToeGameMessageJSON ticTacToeGameMessage) {
        this.ticTacToeGameMessage = ticTacToeGameMessage;
    }

    public void setIdchat(String idchat) {
        this.idchat = idchat;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSenderUid() {
        return senderUid;
    }

    public String getDestinationUid() {
        return destinationUid;
    }

    public String getMsgid() {
        return msgid;
    }

    public TicTacToeGameMessageJSON getTicTacToeGameMessage() {
        return ticTacToeGameMessage;
    }

    public String getIdchat() {
        return idchat;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public Date getDate() {
        // Joda treats a null timeStamp as the current instant instead of failing, and parses a
        // string as ISO-8601 in the default time zone.
        DateTime dateTime = new DateTime(timeStamp);
        return dateTime.toDate();
    }
}
