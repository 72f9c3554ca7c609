/*
 * Wraps a tic-tac-toe game message in an event object whose only content is that message, read
 * back through its getter.
 */
package com.belritia.messenger18.games.ticTacToe.busEvents;

import com.belritia.messenger18.games.ticTacToe.TicTacToeGameMessage;

public class TicTacToeMessageEvent {

    private TicTacToeGameMessage gameMessage;

    public TicTacToeMessageEvent(TicTacToeGameMessage gameMessage) {
        this.gameMessage = gameMessage;
    }

    public TicTacToeGameMessage getGameMessage() {
        return gameMessage;
    }
}
