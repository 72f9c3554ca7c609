/*
 * Carries a game state, a message id and a random flag as one Serializable value; all three are
 * set once in the constructor and only read afterwards.
 */
package com.belritia.messenger18.games.ticTacToe;

import com.belritia.messenger18.persistance.entities.TicTacToeGameState;

import java.io.Serializable;

public class TicTacToeGameMessage implements Serializable{

    private String msgid;

    private boolean isRandom;

    private TicTacToeGameState gameState;

    public TicTacToeGameMessage(String msgid, boolean isRandom, TicTacToeGameState gameState){
        this.msgid = msgid;
        this.isRandom = isRandom;
        this.gameState = gameState;
    }

    public String getMsgid() {
        return msgid;
    }

    public boolean isRandom() {
        return isRandom;
    }

    public TicTacToeGameState getGameState() {
        return gameState;
    }
}
