/*
 * Holds the result of a game-over check: whether play has ended, whether it ended in a win, the
 * winning mark, and the three winning cell indexes.
 */
package com.belritia.messenger18.games.ticTacToe;

public class TicTacToeGameOverOutput {

    private boolean isGameOver;
    private boolean wasWon;
    /**
     * Stays -1, with the index array null, when GameHelper finds no winning line.
     */
    private int winingMoveMark;
    private int[] winingIndexes;

    public TicTacToeGameOverOutput(boolean isGameOver, boolean wasWon, int winingMoveMark, int[] winingIndexes) {
        this.isGameOver = isGameOver;
        this.wasWon = wasWon;
        this.winingMoveMark = winingMoveMark;
        this.winingIndexes = winingIndexes;
    }

    public boolean isGameOver() {
        return isGameOver;
    }

    public boolean hasBeenWon() {
        return wasWon;
    }

    public int getWiningMoveMark() {
        return winingMoveMark;
    }

    public int[] getWiningIndexes() {
        return winingIndexes;
    }

}
