/*
 * Describes one participant: the user it belongs to, whether it plays crosses, and turn and
 * last-round flags that callers set through the setters.
 */
package com.belritia.messenger18.games.ticTacToe;

import com.belritia.messenger18.persistance.entities.User;

public class TicTacToePlayer {

    private User user;
    private boolean isCross;
    /**
     * Starts false, so TicTacToeGame rejects this player's moves until setMyTurn(true) is called.
     */
    private boolean myTurn;
    private boolean wonLastRound;

    public TicTacToePlayer(User user, boolean isCross) {
        this.user = user;
        this.isCross = isCross;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setCross(boolean cross) {
        isCross = cross;
    }

    public void setMyTurn(boolean myTurn) {
        this.myTurn = myTurn;
    }

    public void setWonLastRound(boolean wonLastRound) {
        this.wonLastRound = wonLastRound;
    }

    public User getUser() {
        return user;
    }

    public boolean isCross() {
        return isCross;
    }

    public boolean isMyTurn() {
        return myTurn;
    }

    public boolean getWonLastRound() {
        return wonLastRound;
    }

    /**
     * Gives 2 for a cross player and 1 for a circle player, the same mark makeMove writes.
     */
    public int getMark(){
        return isCross ? TicTacToeGame.CROSS_VALUE : TicTacToeGame.CIRCLE_VALUE;
    }

    /**
     * Two players are equal when their users are equal, whatever their cross or turn flags;
     * hashCode likewise uses only the user.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof TicTacToePlayer ? ((TicTacToePlayer) obj).getUser().equals(user) : false;
    }

    @Override
    public int hashCode() {
        return user != null ? user.hashCode() : 0;
    }
}
