/*
 * Carries a tic-tac-toe game message in the Gson-serialised socket payload: a game type id, a
 * random-game flag and a nested game state. The converting constructor builds it from a domain
 * game message plus a chatroom id and passes that id down to the state, which passes it on to each
 * player. The no-arg constructor and the setters serve deserialisation.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.game.ticTacToe;

import com.belritia.messenger18.games.ticTacToe.TicTacToeGameMessage;
import com.belritia.messenger18.games.utils.GameHelper;
import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

public class TicTacToeGameMessageJSON implements DataContainer {

    @SerializedName("gameType")
    String gameTypeValue;

    @SerializedName("isGameRandom")
    boolean isGameRandom;

    @SerializedName("gameState")
    TicTacToeGameStateJSON gameState;

    public TicTacToeGameMessageJSON() {
    }

    public TicTacToeGameMessageJSON(TicTacToeGameMessage gameMessage, String chatroomId) {
        // The type id is always set to tic-tac-toe, whatever the incoming message holds.
        // getGameType maps it back through GameType.getById.
        gameTypeValue = GameHelper.GameType.TIC_TAC_TOE.getId();
        isGameRandom = gameMessage.isRandom();
        gameState = new TicTacToeGameStateJSON(gameMessage.getGameState(), chatroomId);
    }

    //REGION SETTERS

    public void setGameTypeValue(String gameTypeValue) {
        this.gameTypeValue = gameTypeValue;
    }

    public void setGameRandom(boolean gameRandom) {
        isGameRandom = gameRandom;
    }

    public void setGameState(TicTacToeGameStateJSON gameState) {
        this.gameState = gameState;
    }

    //REGION GETTERS

    public String getGameTypeValue() {
        return gameTypeValue;
    }

    public boolean isGameRandom() {
        return isGameRandom;
    }

    public TicTacToeGameStateJSON getGameState() {
        return gameState;
    }

    //REGION UTILS

    public GameHelper.GameType getGameType() {
        return GameHelper.GameType.getById(gameTypeValue);
    }
}
