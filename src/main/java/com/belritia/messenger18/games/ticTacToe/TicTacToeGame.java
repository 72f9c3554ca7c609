/*
 * Applies moves to one shared tic-tac-toe board. setStartParameters stores the state, makeMove
 * validates a move and writes the player's mark into it, and checkGameOver passes that same state
 * to GameHelper. All callers use the single static instance and so share the state, which must be
 * set before any move.
 */
package com.belritia.messenger18.games.ticTacToe;

import com.belritia.messenger18.games.utils.GameHelper;
import com.belritia.messenger18.persistance.entities.TicTacToeGameState;

public class TicTacToeGame {

    private GameHelper gameHelper;

    private static TicTacToeGame ourInstance = new TicTacToeGame();

    public static TicTacToeGame getInstance() {
        return ourInstance;
    }

    private TicTacToeGameState gameState;

    public static final int CIRCLE_VALUE = 1;
    public static final int CROSS_VALUE = 2;

    private TicTacToeGame() {
        gameHelper = new GameHelper();
    }

    public void setStartParameters(TicTacToeGameState _gameState){
        gameState = _gameState;
    }

    /**
     * A move passes only if a board is set, the player's turn flag is on, the player equals one of
     * the two stored players (compared by user), and x is an empty cell in range; on a 9-cell
     * board, x = 9 fails.
     */
    private boolean validateMove(int x, TicTacToePlayer player){
        boolean isValid = (gameState != null) && (gameState.getValues() != null) && player.isMyTurn();

        isValid = isValid && (player.equals(gameState.getPlayerMe()) || player.equals(gameState.getPlayerOpponent()));

        // index is not negative
        isValid = isValid && (x >= 0);

        // does the index fall within the dimensions
        isValid = isValid && (gameState.getValues().length > x);

        // is index free
        isValid = isValid && (gameState.getValues()[x] == 0);

        return isValid;
    }

    public TicTacToeGameOverOutput checkGameOver(){
        return gameHelper.checkTicTacToeGameOver(gameState);
    }

    public boolean makeMove(int x, TicTacToePlayer player){
        if(!validateMove(x, player)) {
            return false;
        }

        int mark = player.isCross() ? CROSS_VALUE : CIRCLE_VALUE;
        return gameState.setValue(x, mark);
    }

    public TicTacToeGameState getCurrentGameState() {
        return gameState;
    }
}
