/*
 * Holds a game's type and first-move values as raw strings from the type and first_move keys.
 * GameClosedJSON and GameStartedJSON embed it, and nothing here checks or interprets the values.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.game.quickGame;

import com.google.gson.annotations.SerializedName;

public class RandomGameJSON {
    @SerializedName("type")
    public String type;

    @SerializedName("first_move")
    public String firstMove;

    public void setType(String type) {
        this.type = type;
    }

    public void setFirstMove(String firstMove) {
        this.firstMove = firstMove;
    }

    public String getType() {
        return type;
    }

    public String getFirstMove() {
        return firstMove;
    }
}
