/*
 * Holds a tic-tac-toe board and round status as a Gson data container, built from a persisted game
 * state or filled field by field during deserialisation. The converting constructor copies the
 * board cell by cell into a new list and copies the counters and the game-over flag. It also wraps
 * both players with the same chatroom id. Callers then pick a side by user id through getPlayerMe
 * and getPlayerOpponent.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.game.ticTacToe;

import com.belritia.messenger18.persistance.entities.TicTacToeGameState;
import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TicTacToeGameStateJSON implements DataContainer {

    @SerializedName("values")
    List<Integer> values = null;

    /**
     * Several wire keys here contain spaces, so the JSON producer and consumer must use these
     * exact strings.
     */
    @SerializedName("game chatroom id")
    String gameChatroomId;

    @SerializedName("last move index")
    Integer lastMoveIndex;

    @SerializedName("move ct")
    Integer moveCt;

    @SerializedName("game over")
    Boolean gameOver;

    @SerializedName("player 1")
    TicTacToePlayerJSON player1;

    @SerializedName("player 2")
    TicTacToePlayerJSON player2;

    public TicTacToeGameStateJSON() {
    }

    public TicTacToeGameStateJSON(TicTacToeGameState gameState, String chatroomId) {
        gameChatroomId = chatroomId;
        values = new ArrayList<>();
        // Each board value is read as an int and added to a fresh list, so later edits to this
        // list do not reach the entity's board.
        for(int value : gameState.getValues()) values.add(value);
        lastMoveIndex = gameState.getLastMoveIndex();
        moveCt = gameState.getMoveCt();
        gameOver = gameState.isGameOver();
        // The entity's own player becomes player1 and the opponent becomes player2. On the
        // receiving side, sides are chosen by matching user ids, not by this position.
        player1 = new TicTacToePlayerJSON(gameState.getPlayerMe(), chatroomId);
        player2 = new TicTacToePlayerJSON(gameState.getPlayerOpponent(), chatroomId);
    }

    //REGION SETTERS

    public void setGameChatroomId(String gameChatroomId) {
        this.gameChatroomId = gameChatroomId;
    }

    public void setValues(List<Integer> values) {
        this.values = values;
    }

    public void setLastMoveIndex(Integer lastMoveIndex) {
        this.lastMoveIndex = lastMoveIndex;
    }

    public void setMoveCt(Integer moveCt) {
        this.moveCt = moveCt;
    }

    public void setGameOver(Boolean gameOver) {
        this.gameOver = gameOver;
    }

    public void setPlayer1(TicTacToePlayerJSON player1) {
        this.player1 = player1;
    }

    public void setPlayer2(TicTacToePlayerJSON player2) {
        this.player2 = player2;
    }

    //REGION GETTERS

    public String getGameChatroomId() {
        return gameChatroomId;
    }

    public List<Integer> getValues() {
        return values;
    }

    public Integer getLastMoveIndex() {
        return lastMoveIndex;
    }

    public Integer getMoveCt() {
        return moveCt;
    }

    public Boolean getGameOver() {
        return gameOver;
    }

    public TicTacToePlayerJSON getPlayer1() {
        return player1;
    }

    public TicTacToePlayerJSON getPlayer2() {
        return player2;
    }

    public TicTacToePlayerJSON getPlayerMe(String myId) {
        // Returns player1 when its uid equals myId and otherwise player2, so any id that is not
        // player1's yields player2. player1 and its uid must be non-null. getPlayerOpponent uses
        // the same test with the result swapped.
        return player1.getUid().equals(myId) ? player1 : player2;
    }

    public TicTacToePlayerJSON getPlayerOpponent(String myId) {
        return player1.getUid().equals(myId) ? player2 : player1;
    }
}
