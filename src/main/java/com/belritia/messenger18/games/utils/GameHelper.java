/*
 * Looks up game types by their text id and decides whether a tic-tac-toe board is finished. The
 * check reads the board as nine cells in rows of three (0-2, 3-5, 6-8). It tests rows, then
 * columns, then the two diagonals, and stops at the first match. A game counts as finished on a
 * win or once the move count equals the cell count.
 */
package com.belritia.messenger18.games.utils;

import com.belritia.messenger18.games.ticTacToe.TicTacToeGameOverOutput;
import com.belritia.messenger18.persistance.entities.TicTacToeGameState;

public class GameHelper {

    public enum GameType{
        TIC_TAC_TOE("tic tac toe");

        String id;

        private GameType(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        /**
         * Compares each type's id with equals; an id that matches none, including null, throws
         * IllegalArgumentException.
         */
        public static GameType getById(String id){
            for (GameType gameType : values()){
                if(gameType.getId().equals(id)){
                    return gameType;
                }
            }
            throw new IllegalArgumentException("GameType not found");
        }
    }

    public GameHelper() {
    }


    public TicTacToeGameOverOutput checkTicTacToeGameOver(TicTacToeGameState gameState){
        boolean gameOver = false, wasWon = false;

        int[] winingIndexes = null;
        int[] values  = gameState.getValues();
        int winningValue = -1;
        int i;

        // horizontal
        for(i = 0; i < 9; i+=3) {
            // Each i is a row start; for values beginning {2,2,2,...}, i = 0 matches, giving mark
            // 2 and indexes {0,1,2}.
            if (values[i] != 0 && values[i] == values[i+1] && values[i+1] == values[i+2]){
                winningValue = values[i];
                winingIndexes = new int[]{i,i+1,i+2};
                wasWon = true;
                break;
            }
        }

        // if no win was found check vertically
        if(!wasWon) {
            for (i = 0; i < 3; i++) {
                if (values[i] != 0 && values[i] == values[i + 3] && values[i + 3] == values[i + 6]) {
                    winningValue = values[i];
                    winingIndexes = new int[]{i,i+3, i+6};
                    wasWon = true;
                    break;
                }
            }
        }

        // check diagonals
        if(!wasWon){
            if (values[0] != 0 && values[0] == values[4] && values[4] == values[8]){
                winningValue = values[0];
                winingIndexes = new int[]{0,4,8};
                wasWon = true;
            }else if(values[2] != 0 && values[2] == values[4] && values[4] == values[6]){
                winningValue = values[2];
                winingIndexes = new int[]{2,4,6};
                wasWon = true;
            }
        }

        if(wasWon) {
            gameOver = true;
        }

        // check number of moves made
        if(gameState.getMoveCt() == values.length){
            gameOver = true;
        }

        return new TicTacToeGameOverOutput(gameOver,wasWon, winningValue, winingIndexes);
    }

}
