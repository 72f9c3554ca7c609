/*
 * Carries one int tab index annotated with HomeActivity.HomeIndex, set in the constructor and
 * returned by getHomeIndex, with no range check made here.
 */
package com.belritia.messenger18.views.home.busEvents;

import com.belritia.messenger18.views.home.HomeActivity;

public class SetHomeTabIndexEvent {

    @HomeActivity.HomeIndex
    private int index;

    public SetHomeTabIndexEvent(@HomeActivity.HomeIndex int index) {
        this.index = index;
    }

    @HomeActivity.HomeIndex
    public int getHomeIndex() {
        return index;
    }
}
