/*
 * Event that carries an int level, set in the constructor and read through getLevel.
 */
package com.belritia.messenger18.views.busEvents;

public class ClearMemoryResourcesEvent {

    int level;

    public ClearMemoryResourcesEvent(int gLevel) {
        this.level = gLevel;
    }

    public int getLevel() { return level; }
}
