/*
 * Receiver that a tic-tac-toe host implements to be handed incoming game messages.
 */
package com.belritia.messenger18.games.ticTacToe;

public interface TicTacToeContainer {
    void handleGameMessage(TicTacToeGameMessage gameMessage);
}
