/*
 * Request body for leaving a random game, serialized as
 * {"game":{"type":...,"opponentId":...},"chatroomId":...}. The three-argument constructor splits
 * its input: the type and opponent go into the nested game object, and the chatroom id stays at
 * the top level.
 */
package com.belritia.messenger18.sockets.JSON.socketTasks;

import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

public class LeaveRandomGameJSON implements DataContainer {

    @SerializedName("game")
    public GameJSON game;

    @SerializedName("chatroomId")
    public String chatroomId;

    public LeaveRandomGameJSON(){}

    public LeaveRandomGameJSON(String gameType, String opponentId, String chatroomId){
        this.game = new GameJSON(gameType, opponentId);
        this.chatroomId = chatroomId;
    }

    class GameJSON{

        @SerializedName("type")
        public String type;

        @SerializedName("opponentId")
        public String opponentId;

        public GameJSON(){}

        public GameJSON(String type, String opponentId){
            this.type = type;
            this.opponentId = opponentId;
        }
    }

}
