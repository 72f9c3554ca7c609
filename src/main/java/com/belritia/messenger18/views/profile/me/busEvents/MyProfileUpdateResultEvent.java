/*
 * Carries one success flag, set in the constructor and only read afterwards through isSuccessful.
 */
package com.belritia.messenger18.views.profile.me.busEvents;

public class MyProfileUpdateResultEvent {

    private boolean successful;

    public MyProfileUpdateResultEvent(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
