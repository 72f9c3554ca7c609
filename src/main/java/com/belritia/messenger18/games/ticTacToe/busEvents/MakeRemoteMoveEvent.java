/*
 * Wraps a game message as an event object and exposes it through one getter; the field has package
 * access.
 */
package com.belritia.messenger18.games.ticTacToe.busEvents;

import com.belritia.messenger18.games.ticTacToe.TicTacToeGameMessage;

public class MakeRemoteMoveEvent {

    TicTacToeGameMessage gameMessage;

    public MakeRemoteMoveEvent(TicTacToeGameMessage gameMessage) {
        this.gameMessage = gameMessage;
    }

    public TicTacToeGameMessage getGameMessage() {
        return gameMessage;
    }
}
