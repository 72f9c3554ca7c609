/*
 * Callbacks a host screen implements to switch between random game and search fragments, move on
 * to the next game, decide on exit, and open the opponent's profile.
 */
package com.belritia.messenger18.games.randomGame;

import android.support.annotation.AnimRes;

public interface RandomGameContainer {
    void setRandomGameFragment(RandomGameProperties randomGameProperties);
    void playNextRandomGame();
    void setSearchFragment(boolean isContinuousSearch);
    /**
     * Overload that also takes animation resources for the enter and exit transitions.
     */
    void setSearchFragment(boolean isContinuousSearch, @AnimRes int transitionIn,
                           @AnimRes int transitionOut);
    void checkShouldExitGame(boolean isAlreadyContact);
    void openOpponentProfile(RandomGameProperties randomGameProperties);
}
