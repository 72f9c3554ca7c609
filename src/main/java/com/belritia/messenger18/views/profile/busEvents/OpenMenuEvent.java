/*
 * Immutable value object carrying a view, a user and an int index, all set in the constructor and
 * only read through getters.
 */
package com.belritia.messenger18.views.profile.busEvents;

import android.view.View;

import com.belritia.messenger18.rest.JSON.UserJSON;

public class OpenMenuEvent {

    private View view;
    private UserJSON user;
    private int currentIndex;

    public OpenMenuEvent(View view, UserJSON user, int currentIndex) {
        this.view = view;
        this.user = user;
        this.currentIndex = currentIndex;
    }

    public View getView() {
        return view;
    }

    public UserJSON getUser() {
        return user;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
