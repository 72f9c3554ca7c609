/*
 * Carries one RandomGameProperties reference that is fixed at construction. The event has no
 * setters, but the referenced object is shared rather than copied.
 */
package com.belritia.messenger18.sockets.busEvents;

import com.belritia.messenger18.games.randomGame.RandomGameProperties;

public class EnterRandomGameEvent {

    private RandomGameProperties randomGameProperties;

    public EnterRandomGameEvent(RandomGameProperties randomGameProperties){
        this.randomGameProperties = randomGameProperties;
    }

    public RandomGameProperties getRandomGameProperties() {
        return randomGameProperties;
    }
}
